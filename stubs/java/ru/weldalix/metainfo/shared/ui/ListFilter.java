// Stand-in for the platform: the client form of a list filter, an AND of OR groups.
package ru.weldalix.metainfo.shared.ui;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * An object passes the filter when it passes every AND element. The element list is live.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListFilter implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "and")
    private ArrayList<ListFilterAndElement> elements = new ArrayList<>();

    public ListFilter()
    {
    }

    public List<ListFilterAndElement> getElements()
    {
        return elements;
    }

    public void setElements(List<ListFilterAndElement> elements)
    {
        this.elements = elements == null ? new ArrayList<ListFilterAndElement>() : new ArrayList<>(elements);
    }
}
