// Stand-in for the platform: a titled block holding arbitrary widgets.
package ru.weldalix.metainfoadmin.client.attributes;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

public class SimpleInfoDisplayImpl extends Composite implements SimpleInfoDisplay
{
    private final Label title = new Label();
    private final FlowPanel content = new FlowPanel();

    public SimpleInfoDisplayImpl()
    {
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("infoBlock");
        title.setStyleName("blockTitle");
        panel.add(title);
        panel.add(content);
        initWidget(panel);
    }

    @Override
    public void addWidget(Widget widget)
    {
        content.add(widget);
    }

    @Override
    public void setTitle(String text)
    {
        title.setText(text);
    }
}
