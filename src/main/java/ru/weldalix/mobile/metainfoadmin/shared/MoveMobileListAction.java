package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;

/**
 * Действие для изменения порядка списка в мобильном меню
 *
 *
 */
public class MoveMobileListAction implements Action<EmptyResult>
{
    /**
     * Действие - интерпретируется как сдвиг текущего списка на -1 или 1 позицию
     */
    private int direction;
    /**
     * UUID списка в мобилке
     */
    private String uuid;

    /**
     * @param uuid UUID перемещаемого списка в мобилке
     * @return действие, меняющее списки местами
     */
    public static MoveMobileListAction down(String uuid)
    {
        // A positive direction moves the list down and a negative one moves it up.
        return new MoveMobileListAction(uuid, 1);
    }

    /**
     * @param uuid UUID перемещаемого списка в мобилке
     * @return действие, меняющее списки местами
     */
    public static MoveMobileListAction up(String uuid)
    {
        return new MoveMobileListAction(uuid, -1);
    }

    /**
     * Needed for GWT RPC. Here direction is 0 and uuid is null until deserialization fills them;
     * up and down never produce 0.
     */
    public MoveMobileListAction()
    {
        // serializable
    }

    /**
     * Приватный контруктор для исключения создания обоих типов перемещения
     *
     * @param uuid UUID перемещаемого списка в мобилке
     * @param direction сдвиг позиции на 1 (вниз) или -1 (вверх)
     */
    private MoveMobileListAction(String uuid, int direction)
    {
        this.uuid = uuid;
        // Apart from the no-arg constructor, only 1 and -1 reach this field, through down and up.
        this.direction = direction;
    }

    /**
     * См. {@link #direction}
     */
    public int getDirection()
    {
        return this.direction;
    }

    /**
     * См. {@link #uuid}
     */
    public String getUuid()
    {
        return this.uuid;
    }
}
