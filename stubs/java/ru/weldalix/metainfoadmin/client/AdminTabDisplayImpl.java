// Stand-in for the platform: the admin page layout (debug ids "title" and "prevPageLink").
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;

import ru.weldalix.core.client.mvp.Display;

public class AdminTabDisplayImpl extends Composite implements AdminTabDisplay
{
    private final SimplePanel prevPageLink = new SimplePanel();
    private final Label title = new Label();
    private final FlowPanel tabs = new FlowPanel();

    public AdminTabDisplayImpl()
    {
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("adminTab");
        prevPageLink.setStyleName("prevPageLink");
        title.setStyleName("pageTitle");
        title.ensureDebugId("title");
        panel.add(prevPageLink);
        panel.add(title);
        panel.add(tabs);
        initWidget(panel);
    }

    @Override
    public void addTabDisplay(String tabTitle, Display display, String debugId)
    {
        if (tabTitle != null && !tabTitle.isEmpty())
        {
            Label header = new Label(tabTitle);
            header.setStyleName("tabHeader");
            tabs.add(header);
        }
        display.asWidget().ensureDebugId(debugId);
        tabs.add(display);
    }

    @Override
    public void setPrevPageLink(IsWidget link)
    {
        prevPageLink.setWidget(link);
    }

    @Override
    public void setTitle(String text)
    {
        title.setText(text);
    }
}
