// Stand-in for the platform: the admin console's entry point: starts the modules and runs the places.
package ru.weldalix.host.console.client;

import com.google.gwt.activity.shared.ActivityManager;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.place.shared.PlaceHistoryHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Hyperlink;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;

import ru.weldalix.core.client.activity.PlaceHistoryMapperRegistry;
import ru.weldalix.core.shared.utils.ReadyState;

/**
 * The page shows a header link to the system settings and the current place below it; an empty
 * history token opens the system settings.
 */
public class HostConsoleEntryPoint implements EntryPoint
{
    @Override
    public void onModuleLoad()
    {
        HostConsoleGinjector injector = GWT.create(HostConsoleGinjector.class);
        PlaceHistoryMapperRegistry historyMapper = injector.placeHistoryMapperRegistry();
        historyMapper.register(new HostPlaceHistoryMapper());

        injector.mobileAdminModule().init(new ReadyState(injector));

        FlowPanel page = new FlowPanel();
        FlowPanel header = new FlowPanel();
        header.setStyleName("header");
        Hyperlink home = new Hyperlink(injector.commonMessages().systemSettings(),
                historyMapper.getToken(SystemSettingsPlace.INSTANCE));
        home.ensureDebugId("home");
        header.add(home);
        SimplePanel content = new SimplePanel();
        content.setStyleName("content");
        content.ensureDebugId("content");
        page.add(header);
        page.add(content);

        ActivityManager activityManager = new ActivityManager(new HostActivityMapper(injector), injector.eventBus());
        activityManager.setDisplay(content);
        PlaceHistoryHandler historyHandler = new PlaceHistoryHandler(historyMapper);
        historyHandler.register(injector.placeController(), injector.eventBus(), SystemSettingsPlace.INSTANCE);

        RootPanel root = RootPanel.get("consoleRoot");
        (root == null ? RootPanel.get() : root).add(page);
        historyHandler.handleCurrentHistory();
    }
}
