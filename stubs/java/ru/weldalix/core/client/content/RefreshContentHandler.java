// Stand-in for the platform: handler of RefreshContentEvent.
package ru.weldalix.core.client.content;

import com.google.gwt.event.shared.EventHandler;

public interface RefreshContentHandler extends EventHandler
{
    void onRefresh(RefreshContentEvent event);
}
