package ru.weldalix.metainfo.shared.mobile.lists;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import ru.weldalix.metainfo.shared.AttrReference;

/**
 * A list of the objects linked to the current user: only the objects whose attribute chain (root
 * first) leads to the user are shown. The chain is live and never null; the setter copies, and
 * null becomes empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MobileRelObjectsList extends MobileList
{
    private static final long serialVersionUID = 1L;

    @XmlElementWrapper(name = "attrsChain")
    @XmlElement(name = "attr")
    private ArrayList<AttrReference> attrsChain = new ArrayList<>();

    public MobileRelObjectsList()
    {
    }

    /**
     * A related-objects list made from another list, keeping its uuid; its chain is set
     * afterwards, or taken over when the source has one.
     */
    public MobileRelObjectsList(MobileList source)
    {
        super(source);
        if (source instanceof MobileRelObjectsList)
        {
            setAttrChain(((MobileRelObjectsList)source).attrsChain);
        }
    }

    public List<AttrReference> getAttrsChain()
    {
        return attrsChain;
    }

    public void setAttrChain(List<AttrReference> attrsChain)
    {
        this.attrsChain = attrsChain == null ? new ArrayList<AttrReference>() : new ArrayList<>(attrsChain);
    }
}
