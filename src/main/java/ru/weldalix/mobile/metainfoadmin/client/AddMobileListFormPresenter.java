/*
 * Form presenter for creating a mobile list. doAction sends the entered title, class, cases,
 * profiles and attribute chain to the settings service. On success it completes the form callback,
 * then opens the new list's card using the UUID the server returns.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.place.shared.PlaceController;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;

import javax.inject.Inject;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.AttrTreeObject;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListCardPlace;

/**
 * Презентер формы добавления списка мобильного приложения
 */
public class AddMobileListFormPresenter extends MobileListFormPresenter<MobileSettingsContext>
{
    @Inject
    private PlaceController placeController;

    @Inject
    public AddMobileListFormPresenter(PropertyDialogBox display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    protected void doAction(String title, ClassFqn fqnOfClass, Collection<ClassFqn> cases, Collection<String> profiles, AttrTreeObject attr,
            final AsyncCallback<Void> callback)
    {
        // The server answers with the new list's UUID, which is needed for navigation.
        mobileSettingsService.addMobileList(title, fqnOfClass, cases, profiles, attr, new BasicCallback<String>()
        {
            @Override
            public void handleFailure(Throwable t)
            {
                // Failures go straight to the form callback, and no navigation happens.
                callback.onFailure(t);
            }

            @Override
            public void handleSuccess(String listUuid)
            {
                // The form callback completes before navigation starts.
                callback.onSuccess(null);
                // For example, a returned UUID opens MobileListCardPlace for that list.
                placeController.goTo(new MobileListCardPlace(listUuid));
            }
        });
    }

    /**
     * {@inheritDoc}
     * 
     * @see MobileListFormPresenter#getCaption()
     */
    @Override
    protected String getCaption()
    {
        // Caption for the creation form, as opposed to the edit form's caption.
        return messages.menuListCreation();
    }
}
