/*
 * Supplies object-card loading and saving to the shared attribute-removal template, so one
 * attribute is removed from a card.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteAttributeFromMobileCardAction;

/**
 * Обработчик удаления аттрибута из мобильной карточки
 * 
 * @category Mobile
 */
@Component
public class DeleteAttributeFromMobileCardActionHandler
        extends AbstractDeleteMobileAttrActionHandler<DeleteAttributeFromMobileCardAction>
{

    @Override
    protected MobileContent getContent(String contentUuid)
    {
        return mobileSettingsService.getObjectCard(contentUuid);
    }

    @Override
    protected void saveContent(MobileContent content)
    {
        // The cast holds because the template passes back the same content it got from getContent,
        // which loads an ObjectCard.
        mobileSettingsService.saveObjectCard((ObjectCard)content);
    }

}
