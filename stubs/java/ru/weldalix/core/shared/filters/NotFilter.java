// Stand-in for the platform: negation of one filter.
package ru.weldalix.core.shared.filters;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches an object when its only sub-filter does not.
 */
@XmlRootElement(name = "notFilter")
public class NotFilter extends BaseHasFilters<IObjectFilter>
{
    private static final long serialVersionUID = 1L;

    public NotFilter()
    {
    }

    public NotFilter(IObjectFilter filter)
    {
        getFilters().add(filter);
    }

    public IObjectFilter getFilter()
    {
        return getFilters().isEmpty() ? null : getFilters().get(0);
    }

    public void setFilter(IObjectFilter filter)
    {
        getFilters().clear();
        getFilters().add(filter);
    }
}
