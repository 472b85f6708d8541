// Stand-in for the platform: the profiles of a profiles field have been loaded.
package ru.weldalix.metainfoadmin.client.dynadmin;

import com.google.gwt.event.shared.GwtEvent;

public class ProfilesLoadedEvent extends GwtEvent<ProfilesLoadedEventHandler>
{
    private static final Type<ProfilesLoadedEventHandler> TYPE = new Type<ProfilesLoadedEventHandler>();

    public static Type<ProfilesLoadedEventHandler> getType()
    {
        return TYPE;
    }

    @Override
    public Type<ProfilesLoadedEventHandler> getAssociatedType()
    {
        return TYPE;
    }

    @Override
    protected void dispatch(ProfilesLoadedEventHandler handler)
    {
        handler.onProfilesLoad(this);
    }
}
