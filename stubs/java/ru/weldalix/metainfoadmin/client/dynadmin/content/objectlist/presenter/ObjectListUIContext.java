// Stand-in for the platform: the context of an object list block: its class, mode and attributes.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter;

import com.google.gwt.event.shared.EventBus;

import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.client.content.ErrorAndAttentionMessageHandler;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.ui.ObjectListBase;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.objectlist.client.mode.active.ObjectListActive;

/**
 * The list's editors use {@link #getEventBus()}, {@link #getMode()} and {@link #getMetainfo()}.
 */
public abstract class ObjectListUIContext implements UIContext
{
    private final EventBus eventBus;
    private final ObjectListBase objectList;
    private ObjectListActive mode;

    /**
     * @param parentContext context of the card the list is on (unused by the stand-in, may be null)
     * @param metaClass class of the card (unused by the stand-in, may be null)
     * @param editable whether the list may be edited (unused by the stand-in)
     * @param objectList the list content (may be null)
     * @param eventBus bus of the list's own events
     */
    public ObjectListUIContext(UIContext parentContext, MetaClass metaClass, boolean editable,
            ObjectListBase objectList, EventBus eventBus)
    {
        this.objectList = objectList;
        this.eventBus = eventBus;
    }

    public abstract void destroy();

    public abstract ErrorAndAttentionMessageHandler getErrorAndAttentionMsgHandler();

    @Override
    public EventBus getEventBus()
    {
        return eventBus;
    }

    public abstract MetaClass getMetainfo();

    public ObjectListActive getMode()
    {
        return mode;
    }

    public ObjectListBase getObjectList()
    {
        return objectList;
    }

    public abstract ReadyState getReadyState();

    public abstract void registerChildContext(Context child);

    public void setMode(ObjectListActive mode)
    {
        this.mode = mode;
    }

    public abstract void unregisterChildContext(Context child);
}
