/*
 * Moves an attribute one step down on the object card held in the context. It supplies only the
 * server call to the shared move-down flow in AbstractMoveAttributeDownCommand.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;

/**
 * Команда понижения аттрибута в номенклатуре карточки
 *
 */
public class MoveCardAttributeDownCommand extends AbstractMoveAttributeDownCommand<MobileObjectCardContext>
{
    /**
     * Конструктор.
     * 
     * @param param - параметры выполнения команды
     */
    @Inject
    public MoveCardAttributeDownCommand(@Assisted
    MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void> param)
    {
        super(param);
    }

    @Override
    protected void moveOnServer(MobileAttribute object, AsyncCallback<Void> callback)
    {
        // The card content from the context is the container that the move applies to. This is the
        // same service method the list variant calls with a list.
        service.moveAttributeDown(getContext().getContent(), object, callback);
    }
}
