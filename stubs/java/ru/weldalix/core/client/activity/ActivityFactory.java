// Stand-in for the platform: maps place classes to the activities the modules registered.
package ru.weldalix.core.client.activity;

import com.google.gwt.activity.shared.Activity;
import com.google.gwt.activity.shared.ActivityMapper;
import com.google.gwt.place.shared.Place;
import com.google.inject.Provider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

/**
 * Each place gets a fresh activity (and so a fresh presenter) from the registered provider.
 */
@Singleton
public class ActivityFactory implements ActivityMapper
{
    private final Map<Class<?>, Provider<? extends AsyncActivity<?, ?>>> providers =
            new HashMap<Class<?>, Provider<? extends AsyncActivity<?, ?>>>();

    @Override
    public Activity getActivity(Place place)
    {
        Provider<? extends AsyncActivity<?, ?>> provider = place == null ? null : providers.get(place.getClass());
        if (provider == null)
        {
            return null;
        }
        AsyncActivity<?, ?> activity = provider.get();
        activity.setPlace(place);
        return activity;
    }

    public <P extends Place> void register(Class<P> placeClass, Provider<? extends AsyncActivity<?, ?>> provider)
    {
        providers.put(placeClass, provider);
    }
}
