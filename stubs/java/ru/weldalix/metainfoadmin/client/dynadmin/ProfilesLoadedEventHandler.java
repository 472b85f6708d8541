// Stand-in for the platform: handler of ProfilesLoadedEvent.
package ru.weldalix.metainfoadmin.client.dynadmin;

import com.google.gwt.event.shared.EventHandler;

public interface ProfilesLoadedEventHandler extends EventHandler
{
    void onProfilesLoad(ProfilesLoadedEvent event);
}
