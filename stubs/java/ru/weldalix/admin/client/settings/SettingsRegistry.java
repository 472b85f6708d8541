// Stand-in for the platform: the entries the modules add to the system settings page.
package ru.weldalix.admin.client.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class SettingsRegistry
{
    private final List<SettingsItem> systemSettings = new ArrayList<SettingsItem>();

    public void addSystemSettings(SettingsItem item)
    {
        systemSettings.add(item);
    }

    /**
     * The entries, in the order last sorted (or added).
     */
    public List<SettingsItem> getSystemSettings()
    {
        return Collections.unmodifiableList(systemSettings);
    }

    /**
     * Sorts the entries by title, ignoring case.
     */
    public void sortSystemSettings()
    {
        Collections.sort(systemSettings, new Comparator<SettingsItem>()
        {
            @Override
            public int compare(SettingsItem o1, SettingsItem o2)
            {
                return String.valueOf(o1.getTitle()).compareToIgnoreCase(String.valueOf(o2.getTitle()));
            }
        });
    }
}
