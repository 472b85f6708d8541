// Stand-in for the platform: gives the object list's admin presenters from the console's injector.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.weldalix.objectlist.client.mode.active.extended.advlist.filter.ListFilterPresenter;

public class ListPresenterAdminActiveGinjectorImpl implements ListPresenterAdminActiveGinjector
{
    private final Provider<ListFilterPresenter<ObjectListUIContext>> listFilterPresenterProvider;

    @Inject
    public ListPresenterAdminActiveGinjectorImpl(
            Provider<ListFilterPresenter<ObjectListUIContext>> listFilterPresenterProvider)
    {
        this.listFilterPresenterProvider = listFilterPresenterProvider;
    }

    @Override
    public ListFilterPresenter<ObjectListUIContext> listFilterPresenter()
    {
        return listFilterPresenterProvider.get();
    }
}
