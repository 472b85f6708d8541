package ru.weldalix.metainfo.shared.mobile;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileObjectList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;

/**
 * Settings of the mobile application: its lists and its object cards, each in display order.
 * Both collections are live and never null.
 */
@XmlRootElement(name = "mobileSettings")
@XmlAccessorType(XmlAccessType.FIELD)
public class MobileSettings implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Stands for absent settings. Its collections are mutable, because the first list or card is
     * added to it and it is then saved as the settings; so it is empty only until then.
     */
    public static final MobileSettings EMPTY_SETTINGS = new MobileSettings();

    @XmlElementWrapper(name = "lists")
    @XmlElements({@XmlElement(name = "objectList", type = MobileObjectList.class),
            @XmlElement(name = "relObjectsList", type = MobileRelObjectsList.class)})
    private ArrayList<MobileList> lists = new ArrayList<>();

    @XmlElementWrapper(name = "objectCards")
    @XmlElement(name = "objectCard")
    private ArrayList<ObjectCard> objectCards = new ArrayList<>();

    public MobileSettings()
    {
    }

    public List<MobileList> getLists()
    {
        return lists;
    }

    public List<ObjectCard> getObjectCards()
    {
        return objectCards;
    }

    public void setLists(List<MobileList> lists)
    {
        this.lists = lists == null ? new ArrayList<MobileList>() : new ArrayList<>(lists);
    }

    public void setObjectCards(List<ObjectCard> objectCards)
    {
        this.objectCards = objectCards == null ? new ArrayList<ObjectCard>() : new ArrayList<>(objectCards);
    }
}
