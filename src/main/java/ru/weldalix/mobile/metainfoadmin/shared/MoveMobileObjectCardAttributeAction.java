package ru.weldalix.mobile.metainfoadmin.shared;

/**
 * Действие для изменения порядка отображения поля в настроечной карточке
 *
 *
 */
public class MoveMobileObjectCardAttributeAction extends AbstractMoveMobileAttributeAction
{
    /**
     * @param cardUuid UUID настраиваемой карточки
     * @param attrUuid UUID перемещаемого в настройках атрибута
     * @return {@link AbstractMoveMobileAttributeAction}, опускающий переданный атрибут ниже
     */
    public static MoveMobileObjectCardAttributeAction down(String cardUuid, String attrUuid)
    {
        // Direction 1 lowers the attribute one place in the card's field order.
        return new MoveMobileObjectCardAttributeAction(cardUuid, attrUuid, 1);
    }

    /**
     * @param cardUuid UUID настраиваемой карточки
     * @param attrUuid UUID перемещаемого в настройках атрибута
     * @return {@link AbstractMoveMobileAttributeAction}, поднимающий переданный атрибут выше
     */
    public static MoveMobileObjectCardAttributeAction up(String cardUuid, String attrUuid)
    {
        // Direction -1 raises it one place.
        return new MoveMobileObjectCardAttributeAction(cardUuid, attrUuid, -1);
    }

    /**
     * Контруктор для серивализации
     */
    public MoveMobileObjectCardAttributeAction()
    {
        // SERIALIZE
    }

    /**
     * Приватный контруктор для исключения создания обоих типов перемещения через new
     *
     * @param cardUuid UUID настраиваемой карточки
     * @param attrUuid UUID перемещаемого в настройках атрибута
     * @param direction сдвиг позиции на 1 (вниз) или -1 (вверх)
     */
    private MoveMobileObjectCardAttributeAction(String cardUuid, String attrUuid, int direction)
    {
        // All three values pass to AbstractMoveMobileAttributeAction in the same order as in
        // MoveMobileListAttributeAction. This class adds only the up and down factories.
        super(cardUuid, attrUuid, direction);
    }
}
