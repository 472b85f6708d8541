// Stand-in for the platform: published after the set of installed modules changed.
package ru.weldalix.core.server.modules;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.springframework.context.ApplicationEvent;

public class ModulesReloadEvent extends ApplicationEvent
{
    private static final long serialVersionUID = 1L;

    private final Set<String> currentModules;

    public ModulesReloadEvent(Object source, Set<String> currentModules)
    {
        super(source);
        this.currentModules = Collections.unmodifiableSet(new HashSet<>(currentModules));
    }

    public Set<String> getCurrentModules()
    {
        return currentModules;
    }
}
