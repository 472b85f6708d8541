package ru.weldalix.mobile.metainfoadmin.shared;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

/**
 * Действие для добавления атрибута в мобильную карточку объекта
 */
public class AddAttributeToMobileObjectCardAction extends AbstractMobileAttributeAction<GetMobileObjectCardDtoResponse>
{
    public AddAttributeToMobileObjectCardAction()
    {
        // для сериализации
    }

    /**
     * The result is the card DTO response rather than EmptyResult, so the updated card comes back
     * with the call.
     */
    public AddAttributeToMobileObjectCardAction(String cardUuid, MobileAttribute mobileAttribute)
    {
        super(cardUuid, mobileAttribute);
    }
}
