/*
 * Adapts a mobile list's settings to the object list UI context, so that object list widgets such
 * as the filter editor can work with it. It holds the list DTO, the metaclass and an attribute
 * map, which it hands to the active object list mode set up in the constructor. getContent,
 * getInterfaceInfo, getStateTitles and getObjectList all read the DTO, so setDto must be called
 * before any of them. A placeholder object list built from the list's class and cases is created
 * on first request and rebuilt after resetFakeList.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;
import com.googlecode.functionalcollections.Block;
import com.googlecode.functionalcollections.FunctionalIterables;

import java.util.Collection;
import java.util.Map;

import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.client.content.ErrorAndAttentionMessageHandler;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.ui.ObjectListBase;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ObjectListUIContext;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentContext;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;
import ru.weldalix.objectlist.client.mode.active.ObjectListActive;

public class MobileListContext extends ObjectListUIContext
        implements
            MobileContentContext
{
    private MetaClass metaClass;
    private MobileListDto dto;
    /**
     * Built on demand by getObjectList and cleared by resetFakeList.
     */
    private ObjectListBase fakeList;
    public MobileListContext()
    {
        // The bus given to the parent constructor is separate from the eventBus field that
        // getEventBus returns.
        super(null, null, false, null, new SimpleEventBus());
        // The mode is set here because both setAttributes methods call getMode.
        setMode(new ObjectListActive());
    }

    public void destroy()
    {
    }

    @Override
    public MobileList getContent()
    {
        // dto is null until setDto is called, so this call fails before then.
        return dto.getMobileList();
    }

    public ErrorAndAttentionMessageHandler getErrorAndAttentionMsgHandler()
    {
        return null;
    }

    /**
     * Shared by the card presenter and the forms that fire refresh events for this list.
     */
    private EventBus eventBus = new SimpleEventBus();

    public EventBus getEventBus()
    {
        return eventBus;
    }

    @Override
    public InterfaceInfo getInterfaceInfo()
    {
        return dto.getInterfaceInfo();
    }

    public MetaClass getMetainfo()
    {
        return metaClass;
    }

    public ObjectListBase getObjectList()
    {
        // Built on the first call from the current DTO; later calls return the same object until
        // resetFakeList.
        if (fakeList == null)
        {
            initFakeObjectList();
        }
        return fakeList;
    }

    /**
     * Created with this context when the context is constructed.
     */
    private ReadyState readyState = new ReadyState(this);

    public ReadyState getReadyState()
    {
        return readyState;
    }

    @Override
    public Map<String, String> getStateTitles()
    {
        // Taken from the interface info in the DTO, so it needs setDto first.
        return getInterfaceInfo().getStateTitles();
    }

    public void registerChildContext(Context child)
    {
    }

    public void resetFakeList()
    {
        // The next getObjectList builds a new placeholder from whatever DTO is set then, which
        // matters after setDto replaces the list.
        fakeList = null;
    }

    public void setAttributes(Collection<Attribute> attributes)
    {
        // Keys are each attribute's FQN as a string; if two attributes share an FQN string, the
        // later one replaces the earlier.
        final Map<String, Attribute> map = Maps.newHashMap();
        FunctionalIterables.make(attributes).each(new Block<Attribute>()
        {
            @Override
            public void apply(Attribute attribute)
            {
                map.put(attribute.getFqn().toString(),
                        attribute);
            }
        });
        setAttributes(map);
    }

    public void setAttributes(Map<String, Attribute> attributes)
    {
        getMode().setAttributes(attributes);
        // Codes follow the iteration order of the map's values, which for a HashMap is not the
        // order of the original collection.
        getMode().setAttributeCodes(FunctionalIterables.make(attributes.values())
                                            .transform(new Function<Attribute, String>()
                                            {

                                                @Override
                                                public String apply(
                                                        Attribute attribute)
                                                {
                                                    return attribute.getFqn()
                                                            .toString();
                                                }
                                            })
                                            .toList());
    }

    public void setDto(MobileListDto dto)
    {
        this.dto = dto;
    }

    public void setMetaInfo(MetaClass metaClass)
    {
        this.metaClass = metaClass;
    }

    public void unregisterChildContext(Context child)
    {
    }

    private void initFakeObjectList()
    {
        // The placeholder carries only the list's class FQN and its cases.
        fakeList = new ObjectListBase();
        fakeList.setClazz(dto.getMobileList().getFqnOfClass());
        fakeList.getCase().addAll(dto.getMobileList().getCases());
    }
}
