// Stand-in for the platform: attribute value is one of the given values.
package ru.weldalix.core.shared.filters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches objects whose attribute value (or, for a collection attribute, any of its elements)
 * equals one of {@link #value}. Link values are compared by UUID.
 */
@XmlRootElement(name = "simpleInFilter")
public class SimpleInFilter<T extends Serializable> extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    @XmlElement(type = Object.class)
    public Collection<T> value = new ArrayList<T>();

    public SimpleInFilter()
    {
    }

    public SimpleInFilter(String name, Collection<? extends T> values)
    {
        super(name);
        if (values != null)
        {
            this.value.addAll(values);
        }
    }

    public Collection<T> getValue()
    {
        return value;
    }

    public void setValue(Collection<T> value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return name + " in " + value;
    }
}
