// Stand-in for the platform: matches when any of its filters matches (no filters: no object).
package ru.weldalix.core.shared.filters;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches an object when any of its filters matches (no filters: no object).
 */
@XmlRootElement(name = "orFilter")
public class OrFilter extends BaseHasFilters<IObjectFilter>
{
    private static final long serialVersionUID = 1L;

    public OrFilter()
    {
    }

    public OrFilter(Collection<? extends IObjectFilter> filters)
    {
        super(filters);
    }
}
