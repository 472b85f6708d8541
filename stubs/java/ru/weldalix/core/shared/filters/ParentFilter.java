// Stand-in for the platform: the object's parent matches the child filters.
package ru.weldalix.core.shared.filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches an object whose parent (the object in its "parent" attribute) matches all of
 * {@link #childrenFilters}; these are applied to the parent, e.g. SimpleFilter("UUID", uuid).
 * A child SimpleFilter with a null value matches objects without a parent.
 */
@XmlRootElement(name = "parentFilter")
@XmlAccessorType(XmlAccessType.FIELD)
public class ParentFilter implements IObjectFilter
{
    private static final long serialVersionUID = 1L;

    @XmlAnyElement(lax = true)
    public List<IObjectFilter> childrenFilters = new ArrayList<IObjectFilter>();

    public ParentFilter()
    {
    }

    public ParentFilter(IObjectFilter... childrenFilters)
    {
        this.childrenFilters.addAll(Arrays.asList(childrenFilters));
    }

    public List<IObjectFilter> getChildrenFilters()
    {
        return childrenFilters;
    }

    public void setChildrenFilters(List<IObjectFilter> childrenFilters)
    {
        this.childrenFilters = childrenFilters;
    }
}
