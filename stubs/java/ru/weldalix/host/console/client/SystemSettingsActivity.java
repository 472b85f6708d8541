// Stand-in for the platform: lists the system settings entries the modules registered, as links.
package ru.weldalix.host.console.client;

import com.google.gwt.activity.shared.AbstractActivity;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.place.shared.PlaceHistoryMapper;
import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Hyperlink;
import com.google.gwt.user.client.ui.Label;

import ru.weldalix.admin.client.settings.SettingsItem;
import ru.weldalix.admin.client.settings.SettingsRegistry;
import ru.weldalix.core.client.common.CommonMessages;

/**
 * Each entry is a link to the history token of its place; its debug id is "settingsItem-" plus the
 * token's prefix (e.g. "settingsItem-mobileApp").
 */
public class SystemSettingsActivity extends AbstractActivity
{
    private final SettingsRegistry registry;
    private final PlaceHistoryMapper historyMapper;
    private final CommonMessages messages;

    public SystemSettingsActivity(SettingsRegistry registry, PlaceHistoryMapper historyMapper,
            CommonMessages messages)
    {
        this.registry = registry;
        this.historyMapper = historyMapper;
        this.messages = messages;
    }

    @Override
    public void start(AcceptsOneWidget panel, EventBus eventBus)
    {
        FlowPanel page = new FlowPanel();
        page.ensureDebugId("systemSettings");
        Label title = new Label(messages.systemSettings());
        title.setStyleName("pageTitle");
        title.ensureDebugId("title");
        page.add(title);
        for (SettingsItem item : registry.getSystemSettings())
        {
            String token = historyMapper.getToken(item.getPlace());
            if (token == null)
            {
                continue;
            }
            FlowPanel entry = new FlowPanel();
            entry.setStyleName("settingsItem");
            Hyperlink link = new Hyperlink(item.getTitle(), token);
            int colon = token.indexOf(':');
            link.ensureDebugId("settingsItem-" + (colon < 0 ? token : token.substring(0, colon)));
            entry.add(link);
            if (item.getDescription() != null && !item.getDescription().isEmpty())
            {
                entry.add(new Label(item.getDescription()));
            }
            page.add(entry);
        }
        panel.setWidget(page);
    }
}
