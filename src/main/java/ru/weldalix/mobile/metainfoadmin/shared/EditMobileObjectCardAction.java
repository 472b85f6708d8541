/*
 * Dispatch action carrying a whole ObjectCard with the UUID of the card it refers to. Its result
 * type is GetMobileObjectCardDtoResponse. The no-argument constructor for serialization leaves
 * both fields null.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;

/**
 * Действие, которое редактирует "карту объекта"
 */
public class EditMobileObjectCardAction implements Action<GetMobileObjectCardDtoResponse>
{
    private String cardUuid;
    private ObjectCard objectCard;

    public EditMobileObjectCardAction()
    {
        // для сериализации
    }

    public EditMobileObjectCardAction(String cardUuid, ObjectCard objectCard)
    {
        this.cardUuid = cardUuid;
        this.objectCard = objectCard;
    }

    /** Возвращает uuid "карты объекта" */
    public String getCardUuid()
    {
        return cardUuid;
    }

    /** Возвращает "карту объекта" */
    public ObjectCard getObjectCard()
    {
        return objectCard;
    }
}
