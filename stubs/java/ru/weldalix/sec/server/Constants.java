// Stand-in for the platform: security constants (granted authorities).
package ru.weldalix.sec.server;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public final class Constants
{
    /** Held by users who may work as operators (e.g. in the mobile application). */
    public static final GrantedAuthority GRANTED_AUTHORITY_OPERATOR = new SimpleGrantedAuthority("ROLE_OPERATOR");
    /** Held by every employee user. */
    public static final GrantedAuthority GRANTED_AUTHORITY_EMPLOYEE = new SimpleGrantedAuthority("ROLE_EMPLOYEE");
    /** Held by superusers. */
    public static final GrantedAuthority GRANTED_AUTHORITY_SUPERUSER = new SimpleGrantedAuthority("ROLE_SUPERUSER");

    private Constants()
    {
    }
}
