// Stand-in for the platform: permission checks for the current user, by the user's security profiles.
package ru.weldalix.core.server.autorize;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.server.SecurityService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.sec.server.employee.EmployeeUserDetailsService.EmployeeUserDetails;
import ru.weldalix.sec.server.superuser.SuperUserDetailsService.SuperUserDetails;

/**
 * A superuser has every permission; an employee has those granted by one of the employee's
 * profiles; nobody else has any.
 */
@Component
public class AuthorizationService
{
    @Inject
    private SecurityService securityService;

    public boolean hasPermission(IUUIDIdentifiable object, String permission)
    {
        ClassFqn fqn = object instanceof IHasMetaInfo ? ((IHasMetaInfo)object).getMetaClass() : null;
        return hasPermission(object, fqn, permission);
    }

    /** The stand-in's profiles grant a permission on every class alike. */
    public boolean hasPermission(IUUIDIdentifiable object, ClassFqn fqn, String permission)
    {
        return isCurrentUserSuperUser() || securityService.hasPermission(getCurrentUserProfiles(), permission);
    }

    public boolean isCurrentUserSuperUser()
    {
        return getPrincipal() instanceof SuperUserDetails;
    }

    /** The profile codes of the employee logged in on this thread (empty for anybody else). */
    public List<String> getCurrentUserProfiles()
    {
        Object principal = getPrincipal();
        return principal instanceof EmployeeUserDetails ? ((EmployeeUserDetails)principal).getProfiles()
                : Collections.<String> emptyList();
    }

    private static Object getPrincipal()
    {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        return authentication == null ? null : authentication.getPrincipal();
    }
}
