// Stand-in for the platform: history tokens of the host's own pages.
package ru.weldalix.host.console.client;

import com.google.gwt.place.shared.Place;
import com.google.gwt.place.shared.PlaceHistoryMapper;

public class HostPlaceHistoryMapper implements PlaceHistoryMapper
{
    private static final String TOKEN = SystemSettingsPlace.PREFIX + ":";

    @Override
    public Place getPlace(String token)
    {
        return TOKEN.equals(token) || SystemSettingsPlace.PREFIX.equals(token) ? SystemSettingsPlace.INSTANCE : null;
    }

    @Override
    public String getToken(Place place)
    {
        return place instanceof SystemSettingsPlace ? TOKEN : null;
    }
}
