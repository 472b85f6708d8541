// Stand-in for the platform: the context a content block of a card is shown in.
package ru.weldalix.core.client.content;

import com.google.gwt.event.shared.EventBus;

public interface Context
{
    /**
     * Bus of the context's own events (refreshes, sort changes and the like).
     */
    EventBus getEventBus();
}
