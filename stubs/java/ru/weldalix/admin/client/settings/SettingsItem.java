// Stand-in for the platform: an entry of the system settings page, leading to a settings place.
package ru.weldalix.admin.client.settings;

import com.google.gwt.place.shared.Place;

public class SettingsItem
{
    private final String title;
    private final String description;
    private final Place place;

    public SettingsItem(String title, String description, Place place)
    {
        this.title = title;
        this.description = description;
        this.place = place;
    }

    public String getDescription()
    {
        return description;
    }

    public Place getPlace()
    {
        return place;
    }

    public String getTitle()
    {
        return title;
    }
}
