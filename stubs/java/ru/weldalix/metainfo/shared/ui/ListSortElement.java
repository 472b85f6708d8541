// Stand-in for the platform: one element of a client list sort: attribute, its title and direction.
package ru.weldalix.metainfo.shared.ui;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ListSortElement implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String attrCode;
    private String attrTitle;
    private boolean ascending;

    public ListSortElement()
    {
    }

    public ListSortElement(String attrCode, String attrTitle, boolean ascending)
    {
        this.attrCode = attrCode;
        this.attrTitle = attrTitle;
        this.ascending = ascending;
    }

    public String getAttrCode()
    {
        return attrCode;
    }

    public String getAttrTitle()
    {
        return attrTitle;
    }

    public boolean isAscending()
    {
        return ascending;
    }

    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }

    public void setAttrCode(String attrCode)
    {
        this.attrCode = attrCode;
    }

    public void setAttrTitle(String attrTitle)
    {
        this.attrTitle = attrTitle;
    }
}
