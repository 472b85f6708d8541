// Stand-in for the platform: the button bar of a block.
package ru.weldalix.core.client.content.toolbar.display;

import com.google.gwt.user.client.ui.FlowPanel;

public class ToolBarDisplay extends FlowPanel
{
    public ToolBarDisplay()
    {
        setStyleName("toolBar");
    }
}
