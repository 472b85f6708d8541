/*
 * Moves one attribute of a mobile list one position up. The shared up-move logic comes from
 * AbstractMoveAttributeUpCommand, which also supplies the service and context used here.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

public class MoveListAttributeUpCommand extends
        AbstractMoveAttributeUpCommand<MobileListContext>
{
    @Inject
    public MoveListAttributeUpCommand(
            @Assisted MobileCommandParam<MobileListContext, MobileAttribute, Void> param)
    {
        super(param);
    }

    @Override
    protected void moveOnServer(MobileAttribute attribute,
            AsyncCallback<Void> callback)
    {
        // The server needs the list whose attribute order changes, so it is read from the
        // context's current content; the callback carries no value.
        service.moveAttributeUp(getContext().getContent(), attribute, callback);
    }
}
