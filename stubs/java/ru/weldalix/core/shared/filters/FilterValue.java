// Stand-in for the platform: wrapper of a filter's raw value.
package ru.weldalix.core.shared.filters;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Holds the raw value of a {@link ContainsFilter} or an {@link InequalityFilter} in
 * {@link #instance} (Serializable, so that GWT-RPC can carry it). In XML a date is kept in its
 * own element so that it is read back as a Date.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FilterValue implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlTransient
    public Serializable instance;

    public FilterValue()
    {
    }

    public FilterValue(Serializable instance)
    {
        this.instance = instance;
    }

    public Serializable getInstance()
    {
        return instance;
    }

    public void setInstance(Serializable instance)
    {
        this.instance = instance;
    }

    @XmlElement(name = "date")
    private Date getDateValue()
    {
        return instance instanceof Date ? (Date)instance : null;
    }

    private void setDateValue(Date date)
    {
        instance = date;
    }

    @XmlElement(name = "instance", type = Object.class)
    private Serializable getOtherValue()
    {
        return instance instanceof Date ? null : instance;
    }

    private void setOtherValue(Serializable value)
    {
        instance = value;
    }

    @Override
    public String toString()
    {
        return String.valueOf(instance);
    }
}
