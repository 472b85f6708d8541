// Stand-in for the platform: a filter on one attribute, named by its code (or "fqn@code").
package ru.weldalix.core.shared.filters;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A filter on the attribute {@link #name}. The name is an attribute code, an attribute fqn
 * ("classFqn@code") or a code with a sub-field after a dot ("timer.statusCode").
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class NamedFilter implements IObjectFilter
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute
    public String name;

    protected NamedFilter()
    {
    }

    protected NamedFilter(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
