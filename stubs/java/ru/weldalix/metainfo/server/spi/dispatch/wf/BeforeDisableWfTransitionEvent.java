// Stand-in for the platform: sent before a workflow transition is disabled; the source is the Transition.
package ru.weldalix.metainfo.server.spi.dispatch.wf;

import ru.weldalix.metainfo.server.AbstractCancelMessage;
import ru.weldalix.metainfo.shared.elements.wf.Transition;

public class BeforeDisableWfTransitionEvent extends AbstractCancelMessage
{
    private static final long serialVersionUID = 1L;

    public BeforeDisableWfTransitionEvent(Transition source)
    {
        super(source);
    }

    @Override
    public Transition getSource()
    {
        return (Transition)super.getSource();
    }
}
