// Stand-in for the platform: prepares a list injector for use in a context of type C.
package ru.weldalix.objectlist.client.gin.adapter;

import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ListPresenterAdminActiveGinjector;

public class ListAdapterInitializer<C>
{
    /**
     * The stand-in's list presenters take everything from the context they are given, so there
     * are no adapters to register on the injector.
     */
    public void init(ListPresenterAdminActiveGinjector injector)
    {
    }
}
