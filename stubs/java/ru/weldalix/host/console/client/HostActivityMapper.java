// Stand-in for the platform: activities of the host's own pages and of the modules' places.
package ru.weldalix.host.console.client;

import com.google.gwt.activity.shared.Activity;
import com.google.gwt.activity.shared.ActivityMapper;
import com.google.gwt.place.shared.Place;

public class HostActivityMapper implements ActivityMapper
{
    private final HostConsoleGinjector injector;

    public HostActivityMapper(HostConsoleGinjector injector)
    {
        this.injector = injector;
    }

    @Override
    public Activity getActivity(Place place)
    {
        if (place instanceof SystemSettingsPlace)
        {
            return new SystemSettingsActivity(injector.settingsRegistry(), injector.placeHistoryMapperRegistry(),
                    injector.commonMessages());
        }
        return injector.activityFactory().getActivity(place);
    }
}
