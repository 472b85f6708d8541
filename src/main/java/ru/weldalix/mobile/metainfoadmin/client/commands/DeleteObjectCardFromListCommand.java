/*
 * Deletes an object card chosen in the settings context. The card arrives as the param value, and
 * on success it is removed from the settings' object cards before the caller is notified.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

/**
 * Команда удаления карточки объекта из списка карточек
 *
 */
public class DeleteObjectCardFromListCommand extends
        AbstractDeleteObjectCardCommand<MobileSettingsContext, ObjectCard>
{
    @Inject
    public DeleteObjectCardFromListCommand(
            @Assisted MobileCommandParam<MobileSettingsContext,ObjectCard, Void> param)
    {
        super(param);
    }

    @Override
    protected ObjectCard getValue(CommandParam<ObjectCard,Void> param)
    {
        return param.getValue();
    }


    @Override
    protected void onSuccess(ObjectCard card)
    {
        // Removing the card from the local collection keeps the settings in step with the server.
        // Notification follows it, with null since the result type is Void.
        getContext().getSettings().getObjectCards().remove(card);
        param.getCallback().onSuccess(null);
    }
}
