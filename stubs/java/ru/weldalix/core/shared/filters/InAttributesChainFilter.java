// Stand-in for the platform: objects reached from a given object through a chain of link attributes.
package ru.weldalix.core.shared.filters;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import ru.weldalix.metainfo.shared.AttrReference;

/**
 * Links an object to the object with the UUID {@link #getEqUuid()} through the chain of link
 * attributes {@link #getAttrsChain()}.
 * <ul>
 * <li>not reversed: the chain starts at the eqUuid object; the filter matches the objects reached
 * by following each attribute of the chain in turn (every value of a link set is followed);</li>
 * <li>reversed: the chain starts at the filtered object and must reach the eqUuid object.</li>
 * </ul>
 * An empty chain matches only the eqUuid object itself.
 */
@XmlRootElement(name = "inAttributesChainFilter")
@XmlAccessorType(XmlAccessType.FIELD)
public class InAttributesChainFilter implements IObjectFilter
{
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "attr")
    private List<AttrReference> attrsChain = new ArrayList<AttrReference>();
    @XmlAttribute
    private boolean reversed;
    @XmlAttribute
    private String eqUuid;

    public InAttributesChainFilter()
    {
    }

    public InAttributesChainFilter(List<AttrReference> attrsChain, boolean reversed)
    {
        if (attrsChain != null)
        {
            this.attrsChain.addAll(attrsChain);
        }
        this.reversed = reversed;
    }

    public List<AttrReference> getAttrsChain()
    {
        return attrsChain;
    }

    public void setAttrsChain(List<AttrReference> attrsChain)
    {
        this.attrsChain = attrsChain;
    }

    public boolean isReversed()
    {
        return reversed;
    }

    public void setReversed(boolean reversed)
    {
        this.reversed = reversed;
    }

    public String getEqUuid()
    {
        return eqUuid;
    }

    public InAttributesChainFilter setEqUuid(String eqUuid)
    {
        this.eqUuid = eqUuid;
        return this;
    }
}
