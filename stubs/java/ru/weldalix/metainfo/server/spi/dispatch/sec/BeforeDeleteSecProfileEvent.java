// Stand-in for the platform: sent before a security profile is deleted; the source is the Profile.
package ru.weldalix.metainfo.server.spi.dispatch.sec;

import ru.weldalix.metainfo.server.AbstractCancelMessage;
import ru.weldalix.metainfo.shared.elements.sec.Profile;

public class BeforeDeleteSecProfileEvent extends AbstractCancelMessage
{
    private static final long serialVersionUID = 1L;

    public BeforeDeleteSecProfileEvent(Profile source)
    {
        super(source);
    }

    @Override
    public Profile getSource()
    {
        return (Profile)super.getSource();
    }
}
