// Stand-in for the platform: the client form of a list sort, its elements in priority order.
package ru.weldalix.metainfo.shared.ui;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ListSort implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "element")
    private ArrayList<ListSortElement> elements = new ArrayList<>();

    public ListSort()
    {
    }

    /**
     * The live element list, never null.
     */
    public List<ListSortElement> getElements()
    {
        return elements;
    }

    public void setElements(List<ListSortElement> elements)
    {
        this.elements = elements == null ? new ArrayList<ListSortElement>() : new ArrayList<>(elements);
    }
}
