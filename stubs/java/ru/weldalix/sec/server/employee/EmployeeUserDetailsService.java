// Stand-in for the platform: the employees' logins, passwords, operator rights and profiles.
package ru.weldalix.sec.server.employee;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

import ru.weldalix.host.HostData;
import ru.weldalix.sec.server.Constants;

@Component
public class EmployeeUserDetailsService implements UserDetailsService
{
    /** A user of the data file's "users" section. */
    public static class UserRecord
    {
        public String login;
        /** With a {id} prefix of Spring's DelegatingPasswordEncoder, or plain text. */
        public String password;
        /** Uuid of the employee object. */
        public String employee;
        public boolean operator;
        public List<String> profiles = new ArrayList<>();
    }

    /** The details of a logged-in employee: the employee's uuid and security profiles. */
    public static class EmployeeUserDetails extends User
    {
        private static final long serialVersionUID = 1L;

        private final String employeeUuid;
        private final List<String> profiles;

        public EmployeeUserDetails(UserRecord record, Collection<? extends GrantedAuthority> authorities)
        {
            super(record.login, record.password, authorities);
            this.employeeUuid = record.employee;
            this.profiles = new ArrayList<>(record.profiles);
        }

        public String getEmployeeUuid()
        {
            return employeeUuid;
        }

        public List<String> getProfiles()
        {
            return profiles;
        }
    }

    private final Map<String, UserRecord> users = new ConcurrentHashMap<>();

    @Inject
    private HostData hostData;

    @PostConstruct
    public void init()
    {
        for (UserRecord record : hostData.getList("users", UserRecord.class))
        {
            if (!record.password.startsWith("{"))
            {
                record.password = "{noop}" + record.password;
            }
            users.put(record.login, record);
        }
    }

    /** New details on every call: Spring erases the password of the details it authenticated. */
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException
    {
        UserRecord record = users.get(username);
        if (record == null)
        {
            throw new UsernameNotFoundException("No employee with login " + username);
        }
        List<GrantedAuthority> authorities = new ArrayList<>();
        authorities.add(Constants.GRANTED_AUTHORITY_EMPLOYEE);
        if (record.operator)
        {
            authorities.add(Constants.GRANTED_AUTHORITY_OPERATOR);
        }
        return new EmployeeUserDetails(record, authorities);
    }
}
