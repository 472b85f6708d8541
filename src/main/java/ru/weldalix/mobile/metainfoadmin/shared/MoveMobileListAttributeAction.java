package ru.weldalix.mobile.metainfoadmin.shared;

/**
 * Действие для изменения порядка отображения поля в настроечном списке
 *
 *
 */
public class MoveMobileListAttributeAction extends AbstractMoveMobileAttributeAction
{
    /**
     * @param listUuid UUID настраиваемого списка
     * @param attrUuid UUID перемещаемого в настройках атрибута в списке
     * @return {@link AbstractMoveMobileAttributeAction}, опускающий переданный атрибут ниже
     */
    public static MoveMobileListAttributeAction down(String listUuid, String attrUuid)
    {
        // Direction 1 lowers the attribute one place in the list's field order.
        return new MoveMobileListAttributeAction(listUuid, attrUuid, 1);
    }

    /**
     * @param listUuid UUID настраиваемого списка
     * @param attrUuid UUID перемещаемого в настройках атрибута в списке
     * @return {@link AbstractMoveMobileAttributeAction}, поднимающий переданный атрибут выше
     */
    public static MoveMobileListAttributeAction up(String listUuid, String attrUuid)
    {
        // Direction -1 raises it one place.
        return new MoveMobileListAttributeAction(listUuid, attrUuid, -1);
    }

    /**
     * Контруктор для серивализации
     */
    public MoveMobileListAttributeAction()
    {
        // SERIALIZE
    }

    /**
     * Приватный контруктор для исключения создания обоих типов перемещения через new
     *
     * @param listUuid UUID настраиваемого списка
     * @param attrUuid UUID перемещаемого в настройках атрибута в списке
     * @param direction сдвиг позиции на 1 (вниз) или -1 (вверх)
     */
    private MoveMobileListAttributeAction(String listUuid, String attrUuid, int direction)
    {
        // All three values pass to AbstractMoveMobileAttributeAction. This class adds only the up
        // and down factories, which fix direction to -1 or 1.
        super(listUuid, attrUuid, direction);
    }
}
