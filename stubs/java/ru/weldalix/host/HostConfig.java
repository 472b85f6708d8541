// Stand-in for the platform: the host's Spring configuration (scan, AOP, MVC, security, dispatch).
package ru.weldalix.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.util.UrlPathHelper;

import net.customware.gwt.dispatch.server.ActionHandler;
import net.customware.gwt.dispatch.server.DefaultActionHandlerRegistry;
import net.customware.gwt.dispatch.server.Dispatch;
import net.customware.gwt.dispatch.server.spring.SpringDispatch;
import ru.weldalix.sec.server.employee.EmployeeUserDetailsService;
import ru.weldalix.sec.server.superuser.SuperUserDetailsService;

/**
 * Scans ru.weldalix (the module and the stand-ins); the aspects wrap beans through CGLIB proxies.
 * Spring MVC matches full paths, so the DispatcherServlet may be mapped under /rest-mobile/*.
 */
@Configuration
@EnableWebMvc
@EnableAspectJAutoProxy(proxyTargetClass = true)
@ComponentScan("ru.weldalix")
public class HostConfig implements WebMvcConfigurer
{
    /** Max upload size: 50 MB. */
    private static final long MAX_UPLOAD = 50L * 1024 * 1024;

    @Override
    public void configurePathMatch(PathMatchConfigurer configurer)
    {
        UrlPathHelper helper = new UrlPathHelper();
        helper.setAlwaysUseFullPath(true);
        configurer.setUrlPathHelper(helper);
    }

    /**
     * No bean validation: gwt-user brings the old validation-api 1.0 that Spring's validator
     * factory cannot use, and the REST API validates nothing by annotations.
     */
    @Override
    public Validator getValidator()
    {
        return new Validator()
        {
            @Override
            public boolean supports(Class<?> clazz)
            {
                return false;
            }

            @Override
            public void validate(Object target, Errors errors)
            {
            }
        };
    }

    @Bean
    public CommonsMultipartResolver multipartResolver()
    {
        CommonsMultipartResolver resolver = new CommonsMultipartResolver();
        resolver.setDefaultEncoding("UTF-8");
        resolver.setMaxUploadSize(MAX_UPLOAD);
        return resolver;
    }

    /** Logins of superusers first, then of employees; passwords as DelegatingPasswordEncoder reads them. */
    @Bean
    public AuthenticationManager authenticationManager(SuperUserDetailsService superUsers,
            EmployeeUserDetailsService employees)
    {
        List<AuthenticationProvider> providers = new ArrayList<>();
        for (UserDetailsService service : Arrays.<UserDetailsService> asList(superUsers, employees))
        {
            DaoAuthenticationProvider provider = new DaoAuthenticationProvider();
            provider.setUserDetailsService(service);
            provider.setPasswordEncoder(PasswordEncoderFactories.createDelegatingPasswordEncoder());
            providers.add(provider);
        }
        return new ProviderManager(providers);
    }

    /** Every ActionHandler bean: the module's console handlers and the platform's own. */
    @Bean
    public DefaultActionHandlerRegistry actionHandlerRegistry(List<ActionHandler<?, ?>> handlers)
    {
        DefaultActionHandlerRegistry registry = new DefaultActionHandlerRegistry();
        registry.setActionHandlers(handlers);
        return registry;
    }

    @Bean
    public Dispatch gwtDispatch(DefaultActionHandlerRegistry actionHandlerRegistry)
    {
        return new SpringDispatch(actionHandlerRegistry);
    }
}
