/*
 * Dispatch action carrying an edited MobileAttribute and the UUID of the mobile card that holds
 * it. Its result type is GetMobileObjectCardDtoResponse.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

/**
 * Действие для редактирования атрибута на мобильной карточке
 */
public class EditMobileAttributeOnCardAction extends AbstractMobileAttributeAction<GetMobileObjectCardDtoResponse>
{
    public EditMobileAttributeOnCardAction()
    {
        // для сериализации
    }

    public EditMobileAttributeOnCardAction(String contentUuid, MobileAttribute mobileAttribute)
    {
        super(contentUuid, mobileAttribute);
    }
}
