/*
 * Deletes the object card open in a card context. The card is read from the context because the
 * param value is Void, and success sends the user to MobileAppPlace.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.place.shared.PlaceController;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.client.MobileAppPlace;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;

/**
 * Команда удаления карточки объекта с её страницы
 *
 */
public class DeleteMobileObjectCardCommand extends AbstractDeleteObjectCardCommand<MobileObjectCardContext, Void>
{
    /**
     * Needed only in onSuccess, to leave the page of a card that has just been deleted.
     */
    @Inject
    private PlaceController placeController;

    @Inject
    public DeleteMobileObjectCardCommand(
            @Assisted MobileCommandParam<MobileObjectCardContext,Void, Void> param)
    {
        super(param);
    }

    @Override
    protected ObjectCard getValue(CommandParam<Void,Void> param)
    {
        return getContext().getContent();
    }

    @Override
    protected void onSuccess(ObjectCard card)
    {
        // No local settings are changed and the param callback is not called here; navigation is
        // the only follow-up.
        placeController.goTo(new MobileAppPlace());
    }
}
