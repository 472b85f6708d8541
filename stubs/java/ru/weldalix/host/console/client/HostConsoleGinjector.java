// Stand-in for the platform: the console's injector: the host's bindings plus the modules' snippets.
package ru.weldalix.host.console.client;

import com.google.gwt.inject.client.GinModules;

import ru.weldalix.admin.client.settings.SettingsRegistry;
import ru.weldalix.core.client.CoreGinjector;
import ru.weldalix.core.client.activity.ActivityFactory;
import ru.weldalix.core.client.activity.PlaceHistoryMapperRegistry;
import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.mobile.metainfoadmin.client.MobileAdminGinjector;

/**
 * GIN joins the @GinModules of the super-interfaces (MobileAdminGinjector brings MobileGinModule).
 */
@GinModules(HostGinModule.class)
public interface HostConsoleGinjector extends CoreGinjector, MobileAdminGinjector
{
    ActivityFactory activityFactory();

    CommonMessages commonMessages();

    PlaceHistoryMapperRegistry placeHistoryMapperRegistry();

    SettingsRegistry settingsRegistry();
}
