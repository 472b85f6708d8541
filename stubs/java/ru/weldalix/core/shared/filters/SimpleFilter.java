// Stand-in for the platform: attribute equals a value (a null value means "is empty").
package ru.weldalix.core.shared.filters;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Matches objects whose attribute value equals {@link #value}; a null value matches an empty
 * attribute. Link values are compared by UUID. Values are Serializable so that GWT-RPC can carry
 * them.
 */
@XmlRootElement(name = "simpleFilter")
public class SimpleFilter<T extends Serializable> extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    @XmlTransient
    public T value;

    public SimpleFilter()
    {
    }

    public SimpleFilter(String name, T value)
    {
        super(name);
        this.value = value;
    }

    public String getAttribute()
    {
        return name;
    }

    public T getValue()
    {
        return value;
    }

    public void setValue(T value)
    {
        this.value = value;
    }

    /** In XML a date is kept in its own element so that it is read back as a Date. */
    @XmlElement(name = "date")
    private Date getDateValue()
    {
        return value instanceof Date ? (Date)value : null;
    }

    @SuppressWarnings("unchecked")
    private void setDateValue(Date date)
    {
        value = (T)date;
    }

    @XmlElement(name = "value", type = Object.class)
    private Serializable getOtherValue()
    {
        return value instanceof Date ? null : value;
    }

    @SuppressWarnings("unchecked")
    private void setOtherValue(Serializable other)
    {
        value = (T)other;
    }

    @Override
    public String toString()
    {
        return name + " = " + value;
    }
}
