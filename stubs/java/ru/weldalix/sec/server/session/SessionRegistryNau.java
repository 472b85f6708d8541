// Stand-in for the platform: registry of the users' open sessions.
package ru.weldalix.sec.server.session;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * Sessions are kept by id; a principal is identified by its user name. The platform registers a
 * web session when a user logs in through its own login page; the stand-in has no such page.
 */
@Component
public class SessionRegistryNau
{
    private final Map<String, SessionInfo> sessions = new ConcurrentHashMap<>();

    /** Registers an ordinary (web) session of the principal. */
    public SessionInfo registerNewSession(String sessionId, Object principal)
    {
        SessionInfo info = new SessionInfo(sessionId, nameOf(principal), null, false);
        sessions.put(sessionId, info);
        return info;
    }

    /** Registers a mobile session holding the licences the licence check granted. */
    public SessionInfo registerNewMobileSession(String sessionId, Object principal, Set<String> licenses,
            StringBuilder warning)
    {
        SessionInfo info = new SessionInfo(sessionId, nameOf(principal), licenses, true);
        sessions.put(sessionId, info);
        return info;
    }

    /** The principal's sessions (a session here does not expire). */
    public List<SessionInfo> getValidSessionInfo(Object principal)
    {
        String name = nameOf(principal);
        List<SessionInfo> result = new ArrayList<>();
        for (SessionInfo info : sessions.values())
        {
            if (info.getPrincipalName().equals(name))
            {
                result.add(info);
            }
        }
        return result;
    }

    private static String nameOf(Object principal)
    {
        if (principal instanceof UserDetails)
        {
            return ((UserDetails)principal).getUsername();
        }
        if (principal instanceof Principal)
        {
            return ((Principal)principal).getName();
        }
        return String.valueOf(principal);
    }
}
