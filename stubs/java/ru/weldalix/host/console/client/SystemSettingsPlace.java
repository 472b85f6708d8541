// Stand-in for the platform: the system settings page of the console (token "systemSettings:").
package ru.weldalix.host.console.client;

import com.google.gwt.place.shared.Place;

public class SystemSettingsPlace extends Place
{
    public static final String PREFIX = "systemSettings";
    public static final SystemSettingsPlace INSTANCE = new SystemSettingsPlace();

    private SystemSettingsPlace()
    {
    }
}
