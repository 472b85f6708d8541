// Stand-in for the platform: attribute value is greater or less than a value.
package ru.weldalix.core.shared.filters;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches objects whose attribute value compares with {@link #value} by {@link #sign}: numbers by
 * their value, dates by time, other values by their string form. An empty attribute never
 * matches.
 */
@XmlRootElement(name = "inequalityFilter")
public class InequalityFilter extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    public enum SIGN
    {
        GREATER, LESS
    }

    public FilterValue value = new FilterValue();
    public SIGN sign = SIGN.GREATER;

    public InequalityFilter()
    {
    }

    public InequalityFilter(String name, SIGN sign, Serializable value)
    {
        super(name);
        this.sign = sign;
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

    public SIGN getSign()
    {
        return sign;
    }

    public void setSign(SIGN sign)
    {
        this.sign = sign;
    }
}
