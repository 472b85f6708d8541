// Stand-in for the platform: the content "list of objects" of a class or of some of its cases.
package ru.weldalix.metainfo.shared.ui;

import java.util.ArrayList;
import java.util.Collection;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Lists objects of {@link #getClazz()}, or of its cases {@link #getCase()} when some are given.
 */
public class ObjectListBase extends Content
{
    private static final long serialVersionUID = 1L;

    private ClassFqn clazz;
    private ArrayList<ClassFqn> cases = new ArrayList<ClassFqn>();

    public ObjectListBase()
    {
    }

    public ClassFqn getClazz()
    {
        return clazz;
    }

    public void setClazz(ClassFqn clazz)
    {
        this.clazz = clazz;
    }

    /** The live collection of cases. */
    public Collection<ClassFqn> getCase()
    {
        return cases;
    }

    public void setCase(Collection<ClassFqn> cases)
    {
        this.cases = cases == null ? new ArrayList<ClassFqn>() : new ArrayList<ClassFqn>(cases);
    }
}
