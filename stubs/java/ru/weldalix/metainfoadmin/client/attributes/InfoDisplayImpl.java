// Stand-in for the platform: a block of read-only properties with a toolbar.
package ru.weldalix.metainfoadmin.client.attributes;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

import ru.weldalix.core.client.content.toolbar.display.ToolBarDisplay;
import ru.weldalix.core.client.widgets.PropertiesPanel;

public class InfoDisplayImpl extends Composite implements InfoDisplay
{
    private final Label title = new Label();
    private final ToolBarDisplay toolBar = new ToolBarDisplay();
    private final PropertiesPanel properties = new PropertiesPanel();

    public InfoDisplayImpl()
    {
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("infoBlock");
        title.setStyleName("blockTitle");
        panel.add(title);
        panel.add(toolBar);
        panel.add(properties);
        initWidget(panel);
    }

    @Override
    public <T> PropertyRegistration<T> add(Property<T> property)
    {
        return properties.add(property);
    }

    @Override
    public ToolBarDisplay getToolBar()
    {
        return toolBar;
    }

    @Override
    public void setTitle(String text)
    {
        title.setText(text);
    }
}
