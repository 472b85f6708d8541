// Stand-in for the platform: the short description of a metaclass (fqn, title, flags).
package ru.weldalix.metainfo.shared.elements;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.core.shared.HasCode;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * A class or a case. System classes are the platform's own (not offered for settings); a hidden
 * one is not shown; an abstract one cannot have objects (it is not "possible").
 */
public class MetaClassLite implements HasCode, ITitled, IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private ClassFqn fqn;
    private String title;
    private ClassFqn parent;
    private boolean system;
    private boolean hidden;
    private boolean abstractClass;

    public MetaClassLite()
    {
    }

    public MetaClassLite(ClassFqn fqn, String title)
    {
        this.fqn = fqn;
        this.title = title;
    }

    public ClassFqn getFqn()
    {
        return fqn;
    }

    public void setFqn(ClassFqn fqn)
    {
        this.fqn = fqn;
    }

    /** The fqn as a string, "class" or "class$case". */
    @Override
    public String getCode()
    {
        return fqn == null ? null : fqn.toString();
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

    /** The parent class: the class of a case, or the parent class of a class (null for a root). */
    public ClassFqn getParent()
    {
        if (parent == null && fqn != null && fqn.isCase())
        {
            return fqn.fqnOfClass();
        }
        return parent;
    }

    public void setParent(ClassFqn parent)
    {
        this.parent = parent;
    }

    public boolean isSystem()
    {
        return system;
    }

    public void setSystem(boolean system)
    {
        this.system = system;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public boolean isAbstract()
    {
        return abstractClass;
    }

    public void setAbstract(boolean abstractClass)
    {
        this.abstractClass = abstractClass;
    }

    public boolean isClass()
    {
        return fqn != null && fqn.isClass();
    }

    @Override
    public String toString()
    {
        return title + " (" + fqn + ")";
    }
}
