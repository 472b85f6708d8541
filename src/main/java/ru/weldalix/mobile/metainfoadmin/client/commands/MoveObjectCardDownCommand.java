/*
 * Sets up the down move for object cards. The DOWN direction goes to
 * AbstractMoveObjectCardCommand, a down arrow icon and the "down" code identify the command, and
 * moveObjectCardDown on the service changes the order on the server.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

/**
 * Moves an object card one position down.
 */
public class MoveObjectCardDownCommand extends AbstractMoveObjectCardCommand
{

    @Inject
    public MoveObjectCardDownCommand(
            @Assisted MobileCommandParam<MobileSettingsContext, ObjectCard, Void> param)
    {
        // DOWN is inherited and fixes the direction the shared card-move logic uses.
        super(param, DOWN);
    }

    public ImageResource getIcon()
    {
        return WidgetResources.INSTANCE.lDownArrowSort();
    }

    protected String getMultiImageCode()
    {
        return "down";
    }

    @Override
    protected void moveOnServer(ObjectCard objectCard,
            AsyncCallback<Void> callback)
    {
        // The card goes to the server unchanged; the callback receives no value.
        service.moveObjectCardDown(objectCard, callback);
    }
}
