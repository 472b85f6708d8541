package ru.weldalix.metainfo.shared.mobile.lists;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A plain list: the objects of its class or cases, filtered and sorted, the same for every user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MobileObjectList extends MobileList
{
    private static final long serialVersionUID = 1L;

    public MobileObjectList()
    {
    }

    /**
     * A plain list made from another list, keeping its uuid; an attribute chain is not taken.
     */
    public MobileObjectList(MobileList source)
    {
        super(source);
    }
}
