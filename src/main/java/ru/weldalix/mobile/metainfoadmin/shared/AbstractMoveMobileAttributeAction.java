package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;

/**
 * Действие для обновления порядка атрибута в мобильном списке или карточке объекта
 */
public class AbstractMoveMobileAttributeAction implements Action<EmptyResult>
{
    private String attrUuid;
    private String contentUuid;
    /**
     * A relative offset from the current position, not an absolute index.
     */
    private int direction;

    public AbstractMoveMobileAttributeAction()
    {
        // для сериализации
    }

    /**
     * Content UUID comes first, then attribute UUID, then the offset.
     */
    public AbstractMoveMobileAttributeAction(String contentUuid, String attrUuid, int direction)
    {
        this.contentUuid = contentUuid;
        this.attrUuid = attrUuid;
        this.direction = direction;
    }

    /** Возвращает uuid перемещаемого атрибута */
    public String getAttrUuid()
    {
        return attrUuid;
    }

    /** Возвращает uuid контента(списка или карты), атрибуты которого перемещаются */
    public String getContentUuid()
    {
        return contentUuid;
    }

    /** Возвращает смещение атрибута относительно текущей позиции */
    public int getDirection()
    {
        return direction;
    }
}
