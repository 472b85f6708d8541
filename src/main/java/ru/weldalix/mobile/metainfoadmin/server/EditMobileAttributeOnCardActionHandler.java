/*
 * Binds the shared attribute-edit template to object cards: it loads and saves the card by content
 * UUID, gives the card-specific not-found message, and returns the card as a DTO.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileAttributeOnCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoResponse;

/**
 * Обработчик редактирования мобильного атрибута карточки объекта
 * 
 * @category Mobile
 */
@Component
public class EditMobileAttributeOnCardActionHandler
        extends
            AbstractEditMobileAttrbuteActionHandler<EditMobileAttributeOnCardAction, GetMobileObjectCardDtoResponse>
{

    @Override
    protected MobileContent getContent(EditMobileAttributeOnCardAction action)
    {
        return mobileSettingsService.getObjectCard(action.getContentUuid());
    }

    @Override
    protected String getNotFoundMessage()
    {
        // The message key is card-specific, so the error tells the user the attribute was missing
        // from a card rather than a list.
        return messages.getMessage("mobile.attrNotFoundInCard");
    }

    @Override
    protected void saveContent(MobileContent content)
    {
        mobileSettingsService.saveObjectCard((ObjectCard)content);
    }

    @Override
    protected GetMobileObjectCardDtoResponse transform(MobileContent content)
    {
        // The cast holds because the template passes back the content returned by getContent,
        // which loads an ObjectCard.
        return new GetMobileObjectCardDtoResponse(mapper.transform((ObjectCard)content));
    }
}
