// Stand-in for the platform: decides whether the current user sees a UI content.
package ru.weldalix.metainfo.server.spi.ui;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.autorize.AuthorizationService;
import ru.weldalix.metainfo.shared.ui.Content;

@Component
public class UiSecurityChecker
{
    @Inject
    private AuthorizationService authorize;

    /**
     * A content without profiles is visible to all; otherwise to a superuser and to users who
     * have one of its profiles.
     */
    public boolean isVisible(Content content, UiSecurityContext context)
    {
        if (content.getProfiles().isEmpty() || authorize.isCurrentUserSuperUser())
        {
            return true;
        }
        for (String profile : authorize.getCurrentUserProfiles())
        {
            if (content.getProfiles().contains(profile))
            {
                return true;
            }
        }
        return false;
    }
}
