/*
 * Moves an attribute one step up on the object card held in the context. It supplies only the
 * card-specific server call to the shared move-up flow.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;

/**
 * Команда повышения порядка аттрибута в карточке
 *
 */
public class MoveCardAttributeUpCommand extends AbstractMoveAttributeUpCommand<MobileObjectCardContext>
{
    /**
     * Конструктор.
     * 
     * @param param - параметры выполнения команды
     */
    @Inject
    public MoveCardAttributeUpCommand(@Assisted
    MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void> param)
    {
        super(param);
    }

    @Override
    protected void moveOnServer(MobileAttribute object, AsyncCallback<Void> callback)
    {
        // The context's card is passed as the container, so the service moves the attribute within
        // that card.
        service.moveAttributeUp(getContext().getContent(), object, callback);
    }

}
