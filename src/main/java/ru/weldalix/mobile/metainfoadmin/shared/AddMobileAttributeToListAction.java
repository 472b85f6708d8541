/*
 * Dispatch action carrying a MobileAttribute to add to the mobile list with the given content
 * UUID. Its result type is GetMobileListDtoResponse.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

/**
 * Действие для добавления атрибута в мобильный список
 */
public class AddMobileAttributeToListAction extends AbstractMobileAttributeAction<GetMobileListDtoResponse>
{
    public AddMobileAttributeToListAction()
    {
        // для сериализации
    }

    public AddMobileAttributeToListAction(String contentUuid, MobileAttribute mobileAttribute)
    {
        super(contentUuid, mobileAttribute);
    }
}
