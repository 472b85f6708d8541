// Stand-in for the platform: puts a user's authentication on the current thread.
package ru.weldalix.core.server;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

@Component
public class CoreSecurityUtils
{
    /** Authenticates the thread as the given user (no password check: the caller did it). */
    public Authentication authByUserDetails(UserDetails details)
    {
        Authentication authentication = new UsernamePasswordAuthenticationToken(details, null,
                details.getAuthorities());
        setAuthentication(authentication);
        return authentication;
    }

    /** Sets the thread's authentication; null logs the thread out. */
    public void setAuthentication(Authentication authentication)
    {
        if (authentication == null)
        {
            SecurityContextHolder.clearContext();
        }
        else
        {
            SecurityContextHolder.getContext().setAuthentication(authentication);
        }
    }
}
