// Stand-in for the platform: the editor of a list filter (debug id "listFilter").
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;

public class ListFilterDisplayImpl extends Composite implements ListFilterDisplay
{
    private final FlowPanel groups = new FlowPanel();
    private final FlowPanel tools = new FlowPanel();

    public ListFilterDisplayImpl()
    {
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("listFilter");
        panel.ensureDebugId("listFilter");
        groups.setStyleName("filterGroups");
        tools.setStyleName("filterTools");
        panel.add(groups);
        panel.add(tools);
        initWidget(panel);
    }

    @Override
    public FlowPanel getGroups()
    {
        return groups;
    }

    @Override
    public FlowPanel getTools()
    {
        return tools;
    }
}
