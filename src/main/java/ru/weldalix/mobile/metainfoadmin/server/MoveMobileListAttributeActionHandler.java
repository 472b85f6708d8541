/*
 * Plugs mobile lists into AbstractMoveAttributeActionHandler. getContent loads the list named by
 * the action's content UUID through the inherited mobileSettingsService, and saveContent writes
 * the changed content back as a mobile list.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileListAttributeAction;

@Component
public class MoveMobileListAttributeActionHandler extends AbstractMoveAttributeActionHandler<MoveMobileListAttributeAction>
{

    @Override
    protected MobileContent getContent(MoveMobileListAttributeAction action)
    {
        return mobileSettingsService.getMobileList(action.getContentUuid());
    }

    @Override
    protected void saveContent(MobileContent content)
    {
        mobileSettingsService.saveMobileList((MobileList)content);
    }

}
