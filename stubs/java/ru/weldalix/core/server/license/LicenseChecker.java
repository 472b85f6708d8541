// Stand-in for the platform: the licence check when a session opens. The stand-in has no licences.
package ru.weldalix.core.server.license;

import java.util.Set;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

import ru.weldalix.sec.server.session.SessionAuthenticationException;

@Component
public class LicenseChecker
{
    /**
     * Would return the licences granted to a new session of the principal; the stand-in holds no
     * licence, so it always refuses.
     */
    public Set<String> checkPrincipalLicense(Object principal, StringBuilder warning)
    {
        String name = principal instanceof UserDetails ? ((UserDetails)principal).getUsername()
                : String.valueOf(principal);
        throw new SessionAuthenticationException("No licence available for a new session of " + name);
    }
}
