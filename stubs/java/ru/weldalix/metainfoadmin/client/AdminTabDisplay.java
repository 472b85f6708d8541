// Stand-in for the platform: an admin page: title, back link and its tab content.
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.user.client.ui.IsWidget;

import ru.weldalix.core.client.mvp.Display;

public interface AdminTabDisplay extends Display
{
    /**
     * Adds a tab; with an empty title the content is shown without a tab header.
     */
    void addTabDisplay(String title, Display display, String debugId);

    void setPrevPageLink(IsWidget link);

    void setTitle(String title);
}
