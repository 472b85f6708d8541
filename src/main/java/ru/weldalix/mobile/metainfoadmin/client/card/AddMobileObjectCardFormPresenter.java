/*
 * Creates a new mobile object card from the shared card form and then opens the new card's page.
 * The base form builds the ObjectCard from the dialog's fields and hands it to doAction. doAction
 * sends the card through the settings service and reports the outcome to the form's callback.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.place.shared.PlaceController;
import com.google.gwt.user.client.rpc.AsyncCallback;

import javax.inject.Inject;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

public class AddMobileObjectCardFormPresenter extends MobileObjectCardFormPresenter<MobileSettingsContext>
{
    @Inject
    private PlaceController placeController;
    
    @Inject
    public AddMobileObjectCardFormPresenter(PropertyDialogBox display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    protected void doAction(final ObjectCard objectCard, final AsyncCallback<Void> callback)
    {
        mobileSettingsService.addObjectCard(objectCard, new BasicCallback<String>()
        {
            @Override
            public void handleFailure(Throwable t)
            {
                callback.onFailure(t);
            }
            @Override
            public void handleSuccess(String cardUuid)
            {
                // The form's callback completes first, and then the page of the UUID returned by
                // the server is opened. On failure the error goes straight to the form and no
                // navigation happens.
                callback.onSuccess(null);
                placeController.goTo(new MobileObjectCardPlace(cardUuid));                
            }
        });
    }

    @Override
    protected String getCaption()
    {
        return messages.objectCardCreation();
    }

}
