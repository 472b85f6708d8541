// Stand-in for the platform: the editor of a list sort (debug id "listSort").
package ru.weldalix.objectlist.client.mode.active.extended.advlist.sort;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;

/**
 * While processing, the editor is dimmed and ignores clicks (the presenter checks it).
 */
public class ListSortDisplayImpl extends Composite implements ListSortDisplay
{
    private final FlowPanel elements = new FlowPanel();
    private final FlowPanel tools = new FlowPanel();
    private boolean processing;

    public ListSortDisplayImpl()
    {
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("listSort");
        panel.ensureDebugId("listSort");
        elements.setStyleName("sortElements");
        tools.setStyleName("sortTools");
        panel.add(elements);
        panel.add(tools);
        initWidget(panel);
    }

    public FlowPanel getElements()
    {
        return elements;
    }

    public FlowPanel getTools()
    {
        return tools;
    }

    public boolean isProcessing()
    {
        return processing;
    }

    @Override
    public void startProcessing()
    {
        processing = true;
        addStyleName("processing");
    }

    @Override
    public void stopProcessing()
    {
        processing = false;
        removeStyleName("processing");
    }
}
