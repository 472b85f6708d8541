/*
 * Removes a deleted security profile's code from the profile lists of mobile object cards and
 * mobile lists, and saves only the contents that changed. Both handlers share handleContent, which
 * edits the content's profile collection in place. Each handler saves through the inherited
 * mobileSettingsService only when that helper reports a removal, and returns the same flag.
 */
package ru.weldalix.mobile.metainfoadmin.server.listeners;

import java.util.Collection;
import java.util.Iterator;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.server.spi.dispatch.sec.BeforeDeleteSecProfileEvent;
import ru.weldalix.metainfo.shared.elements.sec.Profile;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * Слушатель удаления профиля.
 * Если удаляется профиль, а он указан в мобильных настройках, то удаляем этот профиль из списка профилей мобильной настройки.
 *
 */
@Component
public class MobileSettingsDelProfileEventListener extends AbstractDeleteEventListenter<BeforeDeleteSecProfileEvent, Profile>
{
    @Override
    protected String getMessage(BeforeDeleteSecProfileEvent event)
    {
        return null;
    }

    @Override
    protected boolean handleCard(ObjectCard objectCard, Profile profile, boolean hasMobileModule)
    {
        boolean hasProfile = handleContent(objectCard, profile);
        if (hasProfile)
        {
            mobileSettingsService.saveObjectCard(objectCard);
        }
        return hasProfile;
    }

    @Override
    protected boolean handleList(MobileList list, Profile profile, boolean hasMobileModule)
    {
        boolean hasProfile = handleContent(list, profile);
        if (hasProfile)
        {
            mobileSettingsService.saveMobileList(list);
        }
        return hasProfile;
    }

    @Override
    protected boolean isCancelling()
    {
        return false;
    }

    /**
     * Returns false at once for a null or empty profile collection. Profiles are matched by code,
     * and the loop stops at the first match, so if the code occurs twice only the first occurrence
     * is removed.
     */
    private boolean handleContent(MobileContent content, Profile profile)
    {
        final Collection<String> profiles = content.getProfiles();
        if (CollectionUtils.isEmpty(profiles))
        {
            return false;
        }
        Iterator<String> iterator = profiles.iterator();
        while (iterator.hasNext())
        {
            if (ObjectUtils.equals(iterator.next(), profile.getCode()))
            {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
}
