// Stand-in for the platform: one AND element of a client list filter, an OR of conditions.
package ru.weldalix.metainfo.shared.ui;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Passes when any of its OR elements passes. The element list is live.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListFilterAndElement implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "or")
    private ArrayList<ListFilterOrElement<?>> elements = new ArrayList<>();

    public ListFilterAndElement()
    {
    }

    public List<ListFilterOrElement<?>> getElements()
    {
        return elements;
    }

    public void setElements(List<ListFilterOrElement<?>> elements)
    {
        this.elements = elements == null ? new ArrayList<ListFilterOrElement<?>>() : new ArrayList<>(elements);
    }
}
