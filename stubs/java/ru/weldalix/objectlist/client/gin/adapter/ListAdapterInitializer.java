// Stand-in for the platform: prepares a list injector for use in a context of type C.
package ru.weldalix.objectlist.client.gin.adapter;

import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ListPresenterAdminActiveGinjector;

/**
 * The stand-in's list presenters need no adapters; it only remembers the injector it prepared.
 */
public class ListAdapterInitializer<C>
{
    private ListPresenterAdminActiveGinjector injector;

    public ListPresenterAdminActiveGinjector getInjector()
    {
        return injector;
    }

    public void init(ListPresenterAdminActiveGinjector injector)
    {
        this.injector = injector;
    }
}
