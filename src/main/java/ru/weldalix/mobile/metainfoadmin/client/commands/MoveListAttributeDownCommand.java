/*
 * Moves an attribute one step down within the mobile list held in the context. It reuses the
 * shared move-down flow and supplies only the server call.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

/**
 * Команда понижения аттрибута номенклатуры списка
 *
 */
public class MoveListAttributeDownCommand extends AbstractMoveAttributeDownCommand<MobileListContext>
{
    /**
     * Конструктор.
     * 
     * @param param - параметры выполнения команды
     */
    @Inject
    public MoveListAttributeDownCommand(@Assisted MobileCommandParam<MobileListContext,MobileAttribute, Void> param)
    {
        super(param);
    }

    @Override
    protected void moveOnServer(MobileAttribute attribute, AsyncCallback<Void> callback)
    {
        // The list from the context is passed to the same moveAttributeDown method that the card
        // variant calls with its card.
        service.moveAttributeDown(getContext().getContent(), attribute, callback);
    }

}
