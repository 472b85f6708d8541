/*
 * Dispatch action carrying an edited MobileAttribute and the UUID of the mobile list that holds
 * it. Its result type is GetMobileListDtoResponse.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

/**
 * Действие для редактирования атрибута в мобильном списке
 */
public class EditMobileAttributeInListAction extends AbstractMobileAttributeAction<GetMobileListDtoResponse>
{
    public EditMobileAttributeInListAction()
    {
        // для сериализации
    }

    public EditMobileAttributeInListAction(String contentUuid, MobileAttribute mobileAttribute)
    {
        super(contentUuid, mobileAttribute);
    }
}
