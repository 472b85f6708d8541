// Stand-in for the platform: the installed modules (data file section "modules").
package ru.weldalix.core.server.modules;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.weldalix.host.HostData;

@Component
public class ModulesService
{
    private volatile Set<String> modules = Collections.emptySet();

    @Inject
    private HostData hostData;
    @Inject
    private ApplicationEventPublisher publisher;

    @PostConstruct
    public void init()
    {
        modules = Collections.unmodifiableSet(new LinkedHashSet<>(hostData.getList("modules", String.class)));
    }

    public boolean isInstalled(String module)
    {
        return modules.contains(module);
    }

    public Set<String> getModules()
    {
        return modules;
    }

    /** Replaces the installed modules and publishes a ModulesReloadEvent. */
    public void setModules(Set<String> newModules)
    {
        modules = Collections.unmodifiableSet(new LinkedHashSet<>(newModules));
        publisher.publishEvent(new ModulesReloadEvent(this, modules));
    }
}
