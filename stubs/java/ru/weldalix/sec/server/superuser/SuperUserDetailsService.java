// Stand-in for the platform: the superusers (technical administrators), who are not employees.
package ru.weldalix.sec.server.superuser;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

import ru.weldalix.host.HostData;
import ru.weldalix.sec.server.Constants;

@Component
public class SuperUserDetailsService implements UserDetailsService
{
    /** A superuser of the data file's "superUsers" section. */
    public static class SuperUserRecord
    {
        public String login;
        public String password;
    }

    /** The details of a logged-in superuser. */
    public static class SuperUserDetails extends User
    {
        private static final long serialVersionUID = 1L;

        public SuperUserDetails(SuperUserRecord record)
        {
            super(record.login, record.password, Arrays.asList(Constants.GRANTED_AUTHORITY_SUPERUSER,
                    Constants.GRANTED_AUTHORITY_OPERATOR));
        }
    }

    private final Map<String, SuperUserRecord> superUsers = new ConcurrentHashMap<>();

    @Inject
    private HostData hostData;

    @PostConstruct
    public void init()
    {
        for (SuperUserRecord record : hostData.getList("superUsers", SuperUserRecord.class))
        {
            if (!record.password.startsWith("{"))
            {
                record.password = "{noop}" + record.password;
            }
            superUsers.put(record.login, record);
        }
    }

    public boolean hasSuperUser(String login)
    {
        return superUsers.containsKey(login);
    }

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException
    {
        SuperUserRecord record = superUsers.get(username);
        if (record == null)
        {
            throw new UsernameNotFoundException("No superuser with login " + username);
        }
        return new SuperUserDetails(record);
    }
}
