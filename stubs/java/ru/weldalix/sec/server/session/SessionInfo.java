// Stand-in for the platform: one user session known to the session registry.
package ru.weldalix.sec.server.session;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SessionInfo
{
    private final String sessionId;
    private final String principalName;
    private final Set<String> licenses;
    private final boolean mobile;
    private volatile Date lastRequest = new Date();

    public SessionInfo(String sessionId, String principalName, Set<String> licenses, boolean mobile)
    {
        this.sessionId = sessionId;
        this.principalName = principalName;
        this.licenses = licenses == null ? Collections.<String> emptySet() : new HashSet<>(licenses);
        this.mobile = mobile;
    }

    public String getPrincipalName()
    {
        return principalName;
    }

    public Date getLastRequest()
    {
        return lastRequest;
    }

    public void refreshLastRequest()
    {
        lastRequest = new Date();
    }
}
