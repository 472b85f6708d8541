// Stand-in for the platform: a block of read-only properties with a toolbar.
package ru.weldalix.metainfoadmin.client.attributes;

import ru.weldalix.core.client.content.toolbar.display.ToolBarDisplay;
import ru.weldalix.core.client.mvp.Display;
import ru.weldalix.core.client.widgets.HasProperties;

public interface InfoDisplay extends Display, HasProperties
{
    ToolBarDisplay getToolBar();

    void setTitle(String title);
}
