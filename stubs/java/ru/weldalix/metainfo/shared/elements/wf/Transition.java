// Stand-in for the platform: a transition between two states of a workflow.
package ru.weldalix.metainfo.shared.elements.wf;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.HasEnabled;

/**
 * From the state with code {@link #getBeginState()} to {@link #getEndState()}, declared in the
 * workflow of {@link #getDeclaredMetaClass()}.
 */
public class Transition implements HasEnabled, IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String beginState;
    private String endState;
    private boolean enabled = true;
    private ClassFqn declaredMetaClass;

    public Transition()
    {
    }

    public Transition(String beginState, String endState)
    {
        this.beginState = beginState;
        this.endState = endState;
    }

    /** "begin-end", e.g. "registered-resolved". */
    public String getCode()
    {
        return beginState + "-" + endState;
    }

    public String getBeginState()
    {
        return beginState;
    }

    public void setBeginState(String beginState)
    {
        this.beginState = beginState;
    }

    public String getEndState()
    {
        return endState;
    }

    public void setEndState(String endState)
    {
        this.endState = endState;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public ClassFqn getDeclaredMetaClass()
    {
        return declaredMetaClass;
    }

    public void setDeclaredMetaClass(ClassFqn declaredMetaClass)
    {
        this.declaredMetaClass = declaredMetaClass;
    }

    @Override
    public String toString()
    {
        return getCode() + (enabled ? "" : " (disabled)");
    }
}
