// Stand-in for the platform: a stored workflow transition, the codes of its from and to states.
package ru.weldalix.metainfo.shared.spi.store;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Two transitions are equal when their from and to state codes are.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Transition implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String from;
    private String to;

    public Transition()
    {
    }

    public Transition(String from, String to)
    {
        this.from = from;
        this.to = to;
    }

    public String getFrom()
    {
        return from;
    }

    public String getTo()
    {
        return to;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public void setTo(String to)
    {
        this.to = to;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof Transition))
        {
            return false;
        }
        Transition other = (Transition)obj;
        return (from == null ? other.from == null : from.equals(other.from))
                && (to == null ? other.to == null : to.equals(other.to));
    }

    @Override
    public int hashCode()
    {
        return (from == null ? 0 : from.hashCode()) * 31 + (to == null ? 0 : to.hashCode());
    }

    @Override
    public String toString()
    {
        return from + "->" + to;
    }
}
