/*
 * Moves a mobile list one position up among the mobile settings. The UP direction goes to
 * AbstractMoveListCommand, the command is refused for the top list, and moveListUp on the service
 * does the reorder on the server.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

public class MoveListUpCommand extends AbstractMoveListCommand
{

    @Inject
    private MoveListUpCommand(
            @Assisted MobileCommandParam<MobileSettingsContext, MobileList, Void> param)
    {
        super(param, UP);
    }

    public ImageResource getIcon()
    {
        return WidgetResources.INSTANCE.lUpArrowSort();
    }

    @Override
    public boolean isPossible(Object object)
    {
        // The list can move up only if something is above it. For the first list indexOf gives 0,
        // so the command is refused; a negative index is refused as well; any index from 1 up is
        // allowed.
        int index = indexOf(object);
        if (index > 0)
        {
            return true;
        }
        return false;
    }

    protected String getMultiImageCode()
    {
        return "up";
    }

    @Override
    protected void moveOnServer(MobileList object, AsyncCallback<Void> callback)
    {
        service.moveListUp(object, callback);

    }

}
