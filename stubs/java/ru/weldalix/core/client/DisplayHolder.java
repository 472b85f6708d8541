// Stand-in for the platform: a panel that stacks the displays of a page one under another.
package ru.weldalix.core.client;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;

import ru.weldalix.core.client.mvp.Display;

public class DisplayHolder extends Composite implements Display
{
    private final FlowPanel panel = new FlowPanel();

    public DisplayHolder()
    {
        initWidget(panel);
        panel.setStyleName("displayHolder");
    }

    public void add(Display display)
    {
        panel.add(display.asWidget());
    }
}
