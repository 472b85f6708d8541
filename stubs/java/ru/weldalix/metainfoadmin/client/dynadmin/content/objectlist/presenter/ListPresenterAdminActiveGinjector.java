// Stand-in for the platform: the injector of the object list's admin presenters.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter;

import com.google.gwt.inject.client.Ginjector;

import ru.weldalix.objectlist.client.mode.active.extended.advlist.filter.ListFilterPresenter;

public interface ListPresenterAdminActiveGinjector extends Ginjector
{
    ListFilterPresenter<ObjectListUIContext> listFilterPresenter();
}
