package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;

/**
 * Действие для удаления "карты объекта"
 */
public class DeleteMobileObjectCardAction implements Action<EmptyResult>
{
    private String cardUuid;

    public DeleteMobileObjectCardAction()
    {
        // для сериализации
    }

    /**
     * Only the card's UUID is needed, and the result is EmptyResult.
     */
    public DeleteMobileObjectCardAction(String cardUuid)
    {
        this.cardUuid = cardUuid;
    }

    /** Возвращает uuid "карты объекта" */
    public String getCardUuid()
    {
        return cardUuid;
    }
}
