// Stand-in for the platform: sent before a workflow state is deleted; the source is the StateImpl.
package ru.weldalix.metainfo.server;

import ru.weldalix.metainfo.server.spi.elements.wf.StateImpl;

public class BeforeDeleteStateEvent extends AbstractCancelMessage
{
    private static final long serialVersionUID = 1L;

    public BeforeDeleteStateEvent(StateImpl source)
    {
        super(source);
    }

    @Override
    public StateImpl getSource()
    {
        return (StateImpl)super.getSource();
    }
}
