// Stand-in for the platform: a state of a workflow.
package ru.weldalix.metainfo.shared.elements.wf;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.common.shared.utils.Color;
import ru.weldalix.core.shared.HasCode;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.HasEnabled;

/**
 * A state as seen in the workflow of {@link #getMetaClass()}; it is declared in
 * {@link #getDeclaredMetaClass()} (that class or an ancestor; the same when not set).
 */
public class State implements HasCode, ITitled, HasEnabled, IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String code;
    private String title;
    private boolean enabled = true;
    private Color color;
    private ClassFqn metaClass;
    private ClassFqn declaredMetaClass;

    public State()
    {
    }

    public State(String code, String title)
    {
        this.code = code;
        this.title = title;
    }

    @Override
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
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

    public Color getColor()
    {
        return color;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    public ClassFqn getMetaClass()
    {
        return metaClass;
    }

    public void setMetaClass(ClassFqn metaClass)
    {
        this.metaClass = metaClass;
    }

    public ClassFqn getDeclaredMetaClass()
    {
        return declaredMetaClass == null ? metaClass : declaredMetaClass;
    }

    public void setDeclaredMetaClass(ClassFqn declaredMetaClass)
    {
        this.declaredMetaClass = declaredMetaClass;
    }

    @Override
    public String toString()
    {
        return title + " (" + code + ")";
    }
}
