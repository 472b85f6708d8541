/*
 * Plugs object cards into AbstractMoveAttributeActionHandler. getContent loads the card named by
 * the action's content UUID, and saveContent persists the changed content as an object card. The
 * cast means it must receive the card that getContent returned.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileObjectCardAttributeAction;

@Component
public class MoveMobileObjectCardAttributeActionHandler extends AbstractMoveAttributeActionHandler<MoveMobileObjectCardAttributeAction>
{
    
    @Override
    protected MobileContent getContent(MoveMobileObjectCardAttributeAction action)
    {
        return mobileSettingsService.getObjectCard(action.getContentUuid());
    }
    
    @Override
    protected void saveContent(MobileContent content)
    {
        mobileSettingsService.saveObjectCard((ObjectCard)content);
    }

}
