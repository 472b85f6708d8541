// Stand-in for the platform: the history mapper of the console, joined from the modules' mappers.
package ru.weldalix.core.client.activity;

import com.google.gwt.place.shared.Place;
import com.google.gwt.place.shared.PlaceHistoryMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Asks the registered mappers in turn; the first that knows the token or place answers.
 */
@Singleton
public class PlaceHistoryMapperRegistry implements PlaceHistoryMapper
{
    private final List<PlaceHistoryMapper> mappers = new ArrayList<PlaceHistoryMapper>();

    @Override
    public Place getPlace(String token)
    {
        for (PlaceHistoryMapper mapper : mappers)
        {
            Place place = mapper.getPlace(token);
            if (place != null)
            {
                return place;
            }
        }
        return null;
    }

    @Override
    public String getToken(Place place)
    {
        for (PlaceHistoryMapper mapper : mappers)
        {
            String token = mapper.getToken(place);
            if (token != null)
            {
                return token;
            }
        }
        return null;
    }

    public void register(PlaceHistoryMapper mapper)
    {
        mappers.add(mapper);
    }
}
