/*
 * Authenticates mobile clients by access key. A key's UUID is resolved to a stored key, and its
 * username is loaded into cached UserDetails. A mobile session is then registered or refreshed for
 * that user under a shared lock. createAccessKey saves a key valid for one month and authenticates
 * with it at once, so a new key always comes with a session. If session registration throws
 * SessionAuthenticationException, the key is deleted and the exception rethrown.
 */
package ru.weldalix.mobile;

import com.google.common.cache.Cache;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

import ru.weldalix.core.server.cache.CacheBuilder;
import ru.weldalix.core.server.license.LicenseChecker;
import ru.weldalix.core.server.script.api.accesskeys.AccessKey;
import ru.weldalix.core.server.script.api.accesskeys.AccessKeyDao;
import ru.weldalix.core.shared.AuthorizeException;
import ru.weldalix.sec.server.employee.EmployeeUserDetailsService;
import ru.weldalix.sec.server.session.SessionAuthenticationException;
import ru.weldalix.sec.server.session.SessionInfo;
import ru.weldalix.sec.server.session.SessionRegistryNau;
import ru.weldalix.sec.server.superuser.SuperUserDetailsService;

@Component
public class MobileAuthorizationHelper
{
    private static final Logger logger = LoggerFactory.getLogger(MobileAuthorizationHelper.class);
    /**
     * Кэш UserDetails по логину пользователя
     */
    private Cache<String, UserDetails> userDetailsCache = CacheBuilder.newBuilder("UserDetailsCache")
            .expireAfterAccess(30, TimeUnit.MINUTES)
            .maximumSize(50)
            .build();
    @Inject
    private AccessKeyDao accessKeyDao;
    @Inject
    private SessionRegistryNau sessionRegistry;
    @Inject
    private SuperUserDetailsService superUserDetailsService;
    @Inject
    private EmployeeUserDetailsService employeeUserDetailService;
    @Inject
    private LicenseChecker licenseChecker;

    /**
     * One lock per instance serializes the session lookup and registration, so concurrent requests
     * for the same principal cannot both find no session and both register one.
     */
    private final Lock lock = new ReentrantLock();

    /**
     * Аутентификация пользователя по ключу
     *
     * @return данные пользователя
     */
    public UserDetails authWithAccessKey(String accessKey)
    {
        try
        {
            return registerMobileSession(accessKey);
        }
        catch (SessionAuthenticationException e)
        {
            // Only SessionAuthenticationException deletes the key; other exceptions, such as
            // AuthorizeException from the user lookup, propagate and leave the key stored.
            accessKeyDao.delete(accessKey);
            throw e;
        }
    }

    /**
     * Создает уникальный ключ входа
     */
    public AccessKey createAccessKey(String login)
    {
        AccessKey accessKey = new AccessKey();
        accessKey.setUsername(login);
        accessKey.setDeadline(DateTime.now().plusMonths(1).toDate());
        accessKey = accessKeyDao.save(accessKey);

        // If this authentication fails with SessionAuthenticationException, the just-saved key is
        // deleted and the exception reaches the caller, so no key is returned.
        authWithAccessKey(accessKey.getUuid());

        return accessKey;
    }

    /**
     * Регистрация мобильной сессии
     */
    public void registerMobileSession(Object principal, String accessKey) throws AuthenticationException
    {
        lock.lock();
        try
        {
            // Filled by the license check and then passed on to the new session's registration.
            StringBuilder warning = new StringBuilder();

            List<SessionInfo> sessionInfoList = sessionRegistry.getValidSessionInfo(principal);
            // With no valid session, licenses are checked and a session is registered with id
            // "mobile" plus the key, e.g. key "abc" gives "mobileabc". Otherwise the most recently
            // used session is refreshed without checking licenses again.
            if (sessionInfoList.isEmpty())
            {
                Set<String> actualLicenses = licenseChecker.checkPrincipalLicense(principal, warning);

                sessionRegistry.registerNewMobileSession("mobile" + accessKey, principal, actualLicenses, warning);
            }
            else
            {
                SessionInfo sessionInfo = getLastSessionInfo(sessionInfoList);
                sessionInfo.refreshLastRequest(); // Обновляем время последнего запроса пользователя
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * Регистрация мобильной сессии по токену пользователя (без проверки кастомами на логин)
     */
    public UserDetails registerMobileSession(String uuid) throws AuthorizeException
    {
        AccessKey accessKey = accessKeyDao.obtain(uuid);
        UserDetails details = getUserDetails(accessKey.getUsername());
        registerMobileSession(details, uuid);
        return details;
    }

    /**
     * Получение сессии, которая была использована позджее всех
     */
    private SessionInfo getLastSessionInfo(List<SessionInfo> sessionInfoList)
    {
        SessionInfo result = null;
        for (SessionInfo sessionInfo : sessionInfoList)
        {
            // Because before() is strict, ties on lastRequest keep the earlier list entry. An
            // empty list would return null, but the only caller passes a non-empty list.
            if (null == result || result.getLastRequest().before(sessionInfo.getLastRequest()))
            {
                result = sessionInfo;
            }
        }
        return result;
    }

    /**
     * Получает UserDetails
     */
    private UserDetails getUserDetails(final String username)
    {
        try
        {
            return userDetailsCache.get(username, new Callable<UserDetails>()
            {
                @Override
                public UserDetails call() throws Exception
                {
                    // The superuser service is asked first, so a name known to both services
                    // resolves to the superuser.
                    return (superUserDetailsService.hasSuperUser(username)
                            ? superUserDetailsService
                            : employeeUserDetailService).loadUserByUsername(username);
                }
            });
        }
        catch (ExecutionException e)
        {
            // Failures from the loader arrive wrapped in ExecutionException; they are logged and
            // replaced with an AuthorizeException that names the login.
            logger.error(e.getMessage(), e);
            throw new AuthorizeException("Can't get UserDetails for login " + username);
        }
    }
}
