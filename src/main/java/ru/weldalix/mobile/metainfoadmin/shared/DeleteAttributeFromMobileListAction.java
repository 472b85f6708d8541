package ru.weldalix.mobile.metainfoadmin.shared;

/**
 * Действие для удаления атрибута из мобильного списка
 */
public class DeleteAttributeFromMobileListAction extends AbstractDeleteMobileAttrAction
{
    public DeleteAttributeFromMobileListAction()
    {
        // для сериализации
    }

    public DeleteAttributeFromMobileListAction(String contentUuid, String attrUuid)
    {
        // contentUuid here is the UUID of the list that holds the attribute.
        super(contentUuid, attrUuid);
    }
}
