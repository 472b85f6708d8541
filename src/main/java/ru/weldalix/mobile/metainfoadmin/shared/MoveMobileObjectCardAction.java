package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;

/**
 * Действие для изменения порядка настроечных карточек в мобилке
 *
 *
 */
public class MoveMobileObjectCardAction implements Action<EmptyResult>
{
    /**
     * Действие - интерпретируется как сдвиг текущей карточки на -1 или 1 позицию
     */
    private int direction;
    /**
     * UUID перемещаемой карточки
     */
    private String cardUuid;

    /**
     * @param cardUuid UUID перемещаемой карточки в мобилке
     * @return действие, меняющее карточки местами
     */
    public static MoveMobileObjectCardAction down(String cardUuid)
    {
        // A positive direction moves the card down and a negative one moves it up.
        return new MoveMobileObjectCardAction(cardUuid, 1);
    }

    /**
     * @param cardUuid UUID перемещаемой карточки в мобилке
     * @return действие, меняющее карточки местами
     */
    public static MoveMobileObjectCardAction up(String cardUuid)
    {
        return new MoveMobileObjectCardAction(cardUuid, -1);
    }

    /**
     * Needed for GWT RPC; direction is 0 and cardUuid is null until deserialization fills them.
     */
    public MoveMobileObjectCardAction()
    {
        // serializable
    }

    /**
     * Приватный контруктор для исключения создания обоих типов перемещения
     *
     * @param cardUuid UUID перемещаемой карточки в мобилке
     * @param direction сдвиг позиции на 1 (вниз) или -1 (вверх)
     */
    private MoveMobileObjectCardAction(String cardUuid, int direction)
    {
        this.cardUuid = cardUuid;
        // Apart from the no-arg constructor, only 1 and -1 reach direction, through down and up;
        // there are no setters.
        this.direction = direction;
    }

    /**
     * См. {@link #cardUuid}
     */
    public String getCardUuid()
    {
        return this.cardUuid;
    }

    /**
     * См. {@link #direction}
     */
    public int getDirection()
    {
        return this.direction;
    }
}
