// Stand-in for the platform: the server's form of a workflow state.
package ru.weldalix.metainfo.server.spi.elements.wf;

import ru.weldalix.metainfo.shared.elements.wf.State;

public class StateImpl extends State
{
    private static final long serialVersionUID = 1L;

    public StateImpl()
    {
    }

    /** A copy of the given state. */
    public StateImpl(State state)
    {
        super(state.getCode(), state.getTitle());
        setColor(state.getColor());
        setEnabled(state.isEnabled());
        setMetaClass(state.getMetaClass());
        setDeclaredMetaClass(state.getDeclaredMetaClass());
    }
}
