// Stand-in for the platform: the security profiles (data file's "profiles") and the permissions they grant.
package ru.weldalix.metainfo.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.host.HostData;
import ru.weldalix.metainfo.shared.elements.sec.Profile;

@Component
public class SecurityService
{
    /** A profile of the data file's "profiles": the permission codes it grants on every class. */
    public static class ProfileRecord
    {
        public String code;
        public String title;
        public List<String> permissions = new ArrayList<>();
    }

    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    private final Map<String, Set<String>> permissions = new LinkedHashMap<>();

    @Inject
    private HostData hostData;

    @PostConstruct
    public void init()
    {
        for (ProfileRecord record : hostData.getList("profiles", ProfileRecord.class))
        {
            profiles.put(record.code, new Profile(record.code, record.title));
            permissions.put(record.code, new HashSet<>(record.permissions));
        }
    }

    /** The profile, or null when there is none with the code. */
    public synchronized Profile getProfile(String code)
    {
        return profiles.get(code);
    }

    public synchronized Collection<Profile> getProfiles()
    {
        return new ArrayList<>(profiles.values());
    }

    /** True when one of the profiles grants the permission. */
    public synchronized boolean hasPermission(Collection<String> profileCodes, String permission)
    {
        for (String code : profileCodes)
        {
            Set<String> granted = permissions.get(code);
            if (granted != null && granted.contains(permission))
            {
                return true;
            }
        }
        return false;
    }

    public synchronized void deleteProfile(String code)
    {
        profiles.remove(code);
        permissions.remove(code);
    }
}
