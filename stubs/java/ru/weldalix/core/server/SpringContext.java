// Stand-in for the platform: access to the Spring context and to the current user.
package ru.weldalix.core.server;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

import ru.weldalix.sec.server.employee.EmployeeUserDetailsService.EmployeeUserDetails;
import ru.weldalix.sec.server.superuser.SuperUserDetailsService.SuperUserDetails;

@Component
public class SpringContext implements ApplicationContextAware
{
    private static volatile SpringContext instance;

    private ApplicationContext context;

    public static SpringContext getInstance()
    {
        return instance;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
        this.context = applicationContext;
        instance = this;
    }

    public <T> T getBean(Class<T> type)
    {
        return context.getBean(type);
    }

    public <T> T getBean(String name, Class<T> type)
    {
        return context.getBean(name, type);
    }

    /** All beans of the type by name; lazy beans are created. */
    public <T> Map<String, T> getBeans(Class<T> type)
    {
        return context.getBeansOfType(type, true, true);
    }

    /** Fills the @Inject/@Autowired members of an object created with new. */
    public void autowireBean(Object bean)
    {
        context.getAutowireCapableBeanFactory().autowireBean(bean);
    }

    /** The uuid of the employee logged in on this thread; null for a superuser or nobody. */
    public String getCurrentUserUuid()
    {
        UserDetails details = getCurrentUserDetails();
        return details instanceof EmployeeUserDetails ? ((EmployeeUserDetails)details).getEmployeeUuid() : null;
    }

    public boolean isSuperUser()
    {
        return getCurrentUserDetails() instanceof SuperUserDetails;
    }

    private static UserDetails getCurrentUserDetails()
    {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        Object principal = authentication == null ? null : authentication.getPrincipal();
        return principal instanceof UserDetails ? (UserDetails)principal : null;
    }
}
