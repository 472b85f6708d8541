// Stand-in for the platform: a session cannot be opened (e.g. no licence left).
package ru.weldalix.sec.server.session;

import org.springframework.security.core.AuthenticationException;

public class SessionAuthenticationException extends AuthenticationException
{
    private static final long serialVersionUID = 1L;

    public SessionAuthenticationException(String message)
    {
        super(message);
    }
}
