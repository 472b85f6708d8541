// Stand-in for the platform: attribute value contains the given value.
package ru.weldalix.core.shared.filters;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches objects whose attribute value contains {@link #value}: for text, the value as a
 * substring ignoring case; for a collection or a link, the value (a UUID for links) among its
 * elements; otherwise equality.
 */
@XmlRootElement(name = "containsFilter")
public class ContainsFilter extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    public FilterValue value = new FilterValue();

    public ContainsFilter()
    {
    }

    public ContainsFilter(String name, Serializable value)
    {
        super(name);
        this.value = new FilterValue(value);
    }

    public FilterValue getValue()
    {
        return value;
    }

    public void setValue(FilterValue value)
    {
        this.value = value;
    }
}
