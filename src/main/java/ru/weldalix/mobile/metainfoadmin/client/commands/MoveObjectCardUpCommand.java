/*
 * Sets up the up move for object cards. The UP direction goes to AbstractMoveObjectCardCommand,
 * and an up arrow icon with the "up" code identify the command in the card list toolbar.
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
 * Moves an object card one position up. The server call does the reorder.
 */
public class MoveObjectCardUpCommand extends AbstractMoveObjectCardCommand
{

    @Inject
    public MoveObjectCardUpCommand(
            @Assisted MobileCommandParam<MobileSettingsContext, ObjectCard, Void> param)
    {
        // UP is inherited and fixes the direction the shared card-move logic uses.
        super(param, UP);
    }

    public ImageResource getIcon()
    {
        return WidgetResources.INSTANCE.lUpArrowSort();
    }

    protected String getMultiImageCode()
    {
        return "up";
    }

    @Override
    protected void moveOnServer(ObjectCard objectCard,
            AsyncCallback<Void> callback)
    {
        // The callback receives no value once the server has finished.
        service.moveObjectCardUp(objectCard, callback);
    }

}
