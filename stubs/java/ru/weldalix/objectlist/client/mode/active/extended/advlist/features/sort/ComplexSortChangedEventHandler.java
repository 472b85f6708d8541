// Stand-in for the platform: handler of ComplexSortChangedEvent (the method name is the platform's).
package ru.weldalix.objectlist.client.mode.active.extended.advlist.features.sort;

import com.google.gwt.event.shared.EventHandler;

public interface ComplexSortChangedEventHandler extends EventHandler
{
    void onComplextSortChanged(ComplexSortChangedEvent event);
}
