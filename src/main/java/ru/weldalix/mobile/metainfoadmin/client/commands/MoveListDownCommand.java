/*
 * Moves a mobile list one position down among the mobile settings. The DOWN direction goes to
 * AbstractMoveListCommand, the down arrow icon and "down" code mark the command, and moveListDown
 * on the service does the reorder on the server.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

public class MoveListDownCommand extends AbstractMoveListCommand
{

    @Inject
    public MoveListDownCommand(
            @Assisted MobileCommandParam<MobileSettingsContext, MobileList, Void> param)
    {
        // DOWN is inherited and tells the shared move logic which way this command shifts the
        // list.
        super(param, DOWN);
    }

    public ImageResource getIcon()
    {
        return WidgetResources.INSTANCE.lDownArrowSort();
    }

    protected String getMultiImageCode()
    {
        // Pairs with the down arrow icon; the up command returns "up".
        return "down";
    }

    @Override
    protected void moveOnServer(MobileList object, AsyncCallback<Void> callback)
    {
        service.moveListDown(object, callback);
    }

}
