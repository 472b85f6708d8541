/*
 * Guards mobile REST methods annotated with AuthAndTransaction. Around each call it reads the
 * access_key request parameter and rejects the call if the key is absent or the mobile-api module
 * is off. Otherwise it logs in by that key, sets the request locale and runs the method inside a
 * transaction. The enabled flag is set at bean initialization and recomputed on each
 * ModulesReloadEvent, and the authentication is cleared from the thread after every call.
 */
package ru.weldalix.mobile.aspects;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationListener;
import org.springframework.core.annotation.Order;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.CoreSecurityUtils;
import ru.weldalix.core.server.LocaleUtils;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.jta.TransactionRunner;
import ru.weldalix.core.server.modules.ModulesReloadEvent;
import ru.weldalix.core.server.modules.ModulesService;
import ru.weldalix.mobile.MobileAuthorizationHelper;

/**
 * Аспект для авторизации REST-вызовов мобильного API по ключу доступа.
 * Перехватывает все методы аннотированные @AuthAndTransaction
 */
@Aspect
@Order(0)
@Component
public class MobileRestAuthAspect implements ApplicationListener<ModulesReloadEvent>, InitializingBean
{
    @Inject
    private CoreSecurityUtils securityUtils;
    @Inject
    private MobileAuthorizationHelper authorizationHelper;
    /**
     * AtomicBoolean because reload events and request threads may touch the flag concurrently; it
     * stays false until afterPropertiesSet runs.
     */
    private AtomicBoolean enabled = new AtomicBoolean(false);
    
    @Override
    public void afterPropertiesSet() throws Exception
    {
    	ModulesService modulesService = SpringContext.getInstance().getBean(ModulesService.class);
    	// The initial value is true only if mobile-api is among the installed modules.
    	enabled.set(modulesService.isInstalled("mobile-api"));
    }
    
    public boolean isEnabled()
    {
        return enabled.get();
    }
    
    @Override
    public void onApplicationEvent(ModulesReloadEvent event)
    {
        Set<String> currentModules = event.getCurrentModules();
        // Recomputed from the full module set after a reload, so removing the module turns the API
        // off.
        enabled.set(currentModules.contains("mobile-api"));
    }

    /**
     * The pointcut binds the annotation parameter, so it matches each method carrying
     * AuthAndTransaction; with Order(0) it runs inside the error handler (Order(-100)) on methods
     * both apply to.
     */
    @Around("@annotation(authAndTransaction)")
    public Object processRestCall(final ProceedingJoinPoint jp, AuthAndTransaction authAndTransaction)
    {
        String accessKey = getAccessKey();
        // This check runs before the enabled check, so a call without the key gets this message
        // even when the module is off.
        if (accessKey == null)
        {
            throw new FxException(String.format(
                    "You must provide '%s' param in parameters of request in method annotated by @AuthAndTransaction",
                    ACCESS_KEY_PARAM));
        }

        if (!isEnabled())
            throw new FxException("Mobile API does not implemented yet");

        return doWithAuthInTransaction(accessKey, new Callable<Object>()
        {
            @Override
            public Object call() throws Exception
            {
                // The callable adapts proceed to TransactionRunner; Exceptions pass through
                // unchanged, while Errors and other Throwables become FxException.
                try
                {
                    return jp.proceed(jp.getArgs());
                }
                catch (Exception e)
                {
                    throw e;
                }
                catch (Throwable e)
                {
                    throw new FxException(e);
                }
            }
        });
    }

    /**
     * Any failure to register the session, whatever its type, becomes AccessKeyException, which
     * the error handler maps to status 420.
     */
    private Authentication authByAccessKey(String uuid)
    {
        UserDetails details;
        try
        {
            details = authorizationHelper.registerMobileSession(uuid);
        }
        catch (Exception e)
        {
            throw new AccessKeyException(e);
        }
        return securityUtils.authByUserDetails(details);
    }

    /**
     * Authentication and locale are set before the transaction starts, so the operation runs as
     * the key's user; RuntimeExceptions, including FxException, propagate unchanged and checked
     * ones are wrapped.
     */
    private Object doWithAuthInTransaction(String accessKey, Callable<Object> operation)
    {
        try
        {
            authByAccessKey(accessKey);

            initLocale();
            
            return TransactionRunner.call(operation);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new FxException(e);
        }
        finally
        {
            // Runs on every path, including a failed key registration, so a reused request thread
            // does not keep the mobile user's authentication.
            securityUtils.setAuthentication(null);
        }
    }

    private String getAccessKey()
    {
        // Relies on a request being bound to the current thread, as it is while Spring MVC handles
        // a request.
        ServletRequestAttributes sra = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        HttpServletRequest req = sra.getRequest();
        return req.getParameter(ACCESS_KEY_PARAM);
    }

    private void initLocale()
    {
    	ServletRequestAttributes sra = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        HttpServletRequest req = sra.getRequest();
        // getSession() creates a session when none exists, so each authorized call ends up with
        // one.
        HttpSession session = req.getSession();
        
    	LocaleUtils.setLocale(req);
        LocaleUtils.initLocale(session);
    }

    /**
     * Name of the request parameter that must carry the key; also quoted in the missing-key error
     * text.
     */
    public static final String ACCESS_KEY_PARAM = "access_key";

    /**
     * Аннотация - транзакция - единственное, что нужно, чтобы заавторизоваться в методах обработки
     * {@see MobileRestAuthAspect}.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface AuthAndTransaction
    {
    }
}
