// Stand-in for the platform: a titled block holding arbitrary widgets.
package ru.weldalix.metainfoadmin.client.attributes;

import com.google.gwt.user.client.ui.Widget;

import ru.weldalix.core.client.mvp.Display;

public interface SimpleInfoDisplay extends Display
{
    void addWidget(Widget widget);

    void setTitle(String title);
}
