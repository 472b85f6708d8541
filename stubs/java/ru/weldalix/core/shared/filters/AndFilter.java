// Stand-in for the platform: matches when all of its filters match (no filters: every object).
package ru.weldalix.core.shared.filters;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches an object when all of its filters match (no filters: every object).
 */
@XmlRootElement(name = "andFilter")
public class AndFilter extends BaseHasFilters<IObjectFilter>
{
    private static final long serialVersionUID = 1L;

    public AndFilter()
    {
    }

    public AndFilter(Collection<? extends IObjectFilter> filters)
    {
        super(filters);
    }
}
