// Stand-in for the platform: licences and licensed modules. The stand-in has no licence file.
package ru.weldalix.core.server.license;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.license.conf.AbstractLicenseGroup;
import ru.weldalix.host.HostData;

@Component
public class LicensingService
{
    /** A licence group named in the data file's "licenseGroups" section. */
    public static class LicenseGroup extends AbstractLicenseGroup
    {
        private String code;
        private String title;

        @Override
        public String getCode()
        {
            return code;
        }

        @Override
        public String getTitle()
        {
            return title;
        }
    }

    private final Map<String, AbstractLicenseGroup> groups = new ConcurrentHashMap<>();

    @Inject
    private HostData hostData;

    @PostConstruct
    public void init()
    {
        for (LicenseGroup group : hostData.getList("licenseGroups", LicenseGroup.class))
        {
            groups.put(group.getCode(), group);
        }
    }

    /** No module is licensed: the stand-in has no licence file. */
    public boolean hasModule(String module)
    {
        return false;
    }

    public AbstractLicenseGroup getLicenseGroup(String code)
    {
        AbstractLicenseGroup group = groups.get(code);
        if (group == null)
        {
            throw new FxException("Unknown licence group: " + code);
        }
        return group;
    }
}
