// Stand-in for the platform: a filter made of other filters.
package ru.weldalix.core.shared.filters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Base of the composite filters; {@link #getFilters()} is the live list of sub-filters. In XML the
 * sub-filters are written as their own elements, so every filter class is listed here for JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({AndFilter.class, OrFilter.class, NotFilter.class, SimpleFilter.class, SimpleInFilter.class,
        BackLinkFilter.class, ContainsFilter.class, InequalityFilter.class, LastNDaysFilter.class,
        DateIntervalFilter.class, FileFilter.class, StateTitleFilter.class, ParentFilter.class,
        InAttributesChainFilter.class})
public abstract class BaseHasFilters<F extends IObjectFilter> implements IObjectFilter
{
    private static final long serialVersionUID = 1L;

    @XmlAnyElement(lax = true)
    private List<F> filters = new ArrayList<F>();

    protected BaseHasFilters()
    {
    }

    protected BaseHasFilters(Collection<? extends F> filters)
    {
        if (filters != null)
        {
            this.filters.addAll(filters);
        }
    }

    public List<F> getFilters()
    {
        return filters;
    }

    public void setFilters(List<F> filters)
    {
        this.filters = filters;
    }
}
