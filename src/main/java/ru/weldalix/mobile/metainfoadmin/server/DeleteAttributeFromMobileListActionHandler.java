/*
 * Supplies mobile-list loading and saving to the shared attribute-removal template, so one
 * attribute is removed from a list.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteAttributeFromMobileListAction;

/**
 * Обработчик удаления аттрибута из мобильного списка
 * 
 * @category Mobile
 */
@Component
public class DeleteAttributeFromMobileListActionHandler
        extends AbstractDeleteMobileAttrActionHandler<DeleteAttributeFromMobileListAction>
{
    @Override
    protected MobileContent getContent(String contentUuid)
    {
        return mobileSettingsService.getMobileList(contentUuid);
    }

    @Override
    protected void saveContent(MobileContent content)
    {
        // The cast holds because the template passes back the same content it got from getContent,
        // which loads a MobileList.
        mobileSettingsService.saveMobileList((MobileList)content);
    }
}
