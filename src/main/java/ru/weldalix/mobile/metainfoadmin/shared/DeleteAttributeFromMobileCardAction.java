package ru.weldalix.mobile.metainfoadmin.shared;

/**
 * Действие для удаления атрибута из мобильной карточки
 */
public class DeleteAttributeFromMobileCardAction extends AbstractDeleteMobileAttrAction
{
    public DeleteAttributeFromMobileCardAction()
    {
        // для сериализации
    }

    /**
     * cardUuid is passed to the base action as the content UUID.
     */
    public DeleteAttributeFromMobileCardAction(String cardUuid, String attrUuid)
    {
        super(cardUuid, attrUuid);
    }
}
