package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;

/**
 * Действие для добавления на сервер "карты объекта"
 */
public class AddMobileObjectCardAction implements Action<ContentUuidResponse>
{
    private ObjectCard objectCard;

    public AddMobileObjectCardAction()
    {
        // для сериализации
    }

    /**
     * The card is sent whole. The ContentUuidResponse returns the UUID assigned to it.
     */
    public AddMobileObjectCardAction(ObjectCard objectCard)
    {
        this.objectCard = objectCard;
    }

    /** Возвращает "карту объекта" */
    public ObjectCard getObjectCard()
    {
        return objectCard;
    }
}
