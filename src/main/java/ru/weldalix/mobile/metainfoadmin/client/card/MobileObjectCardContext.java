/*
 * Holds the mobile object card DTO shared by the card page and its sub-presenters, and derives the
 * card, interface info and state titles from it. It also owns a separate event bus that the page
 * uses for card refresh events.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;

import java.util.Map;

import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.client.HasStateTitles;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentContext;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;

public class MobileObjectCardContext implements MobileContentContext, HasStateTitles
{
    /**
     * This is null until setDto is called, and every getter except getEventBus dereferences it, so
     * reads must wait until the DTO has loaded.
     */
    private MobileObjectCardDto dto;
    /**
     * The bus is created together with the context and is separate from the injected application
     * bus, so its events reach only handlers added through this context.
     */
    private EventBus eventBus = new SimpleEventBus();
    
    @Override
    public ObjectCard getContent()
    {
        return dto.getObjectCard();
    }

    public EventBus getEventBus()
    {
        return eventBus;
    }

    @Override
    public InterfaceInfo getInterfaceInfo()
    {
        return dto.getInterfaceInfo();
    }

    @Override
    public Map<String, String> getStateTitles()
    {
        return dto.getInterfaceInfo().getStateTitles();
    }

    public void setDto(MobileObjectCardDto dto)
    {
        this.dto = dto;
    }

}
