// Stand-in for the platform: where a UI content is shown (the metaclass and the shown object's properties).
package ru.weldalix.metainfo.server.spi.ui;

import ru.weldalix.common.shared.utils.IProperties;
import ru.weldalix.metainfo.shared.ClassFqn;

public class UiSecurityContext
{
    private final ClassFqn fqn;
    private final IProperties properties;

    public UiSecurityContext(ClassFqn fqn, IProperties properties)
    {
        this.fqn = fqn;
        this.properties = properties;
    }
}
