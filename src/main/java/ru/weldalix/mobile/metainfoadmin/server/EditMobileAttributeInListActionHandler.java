/*
 * Binds the shared attribute-edit template to mobile lists: it loads and saves the list by content
 * UUID, gives the list-specific not-found message, and returns the list as a DTO.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileAttributeInListAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoResponse;

/**
 * Обработчик редактирования мобильного атрибута списка
 * 
 * @category Mobile
 */
@Component
public class EditMobileAttributeInListActionHandler
        extends AbstractEditMobileAttrbuteActionHandler<EditMobileAttributeInListAction, GetMobileListDtoResponse>
{

    @Override
    protected MobileContent getContent(EditMobileAttributeInListAction action)
    {
        return mobileSettingsService.getMobileList(action.getContentUuid());
    }

    @Override
    protected String getNotFoundMessage()
    {
        // The message key is list-specific, so the error tells the user the attribute was missing
        // from a list rather than a card.
        return messages.getMessage("mobile.attrNotFoundInList");
    }

    @Override
    protected void saveContent(MobileContent content)
    {
        mobileSettingsService.saveMobileList((MobileList)content);
    }

    @Override
    protected GetMobileListDtoResponse transform(MobileContent content)
    {
        // The cast holds because the template passes back the content returned by getContent,
        // which loads a MobileList.
        return new GetMobileListDtoResponse(mapper.transform((MobileList)content));
    }

}
