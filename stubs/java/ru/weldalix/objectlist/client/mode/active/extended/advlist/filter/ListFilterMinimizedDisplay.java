// Stand-in for the platform: the short view of a list filter with "change" and "reset" links.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.safehtml.shared.SafeHtml;

import ru.weldalix.core.client.mvp.Display;

public interface ListFilterMinimizedDisplay extends Display
{
    HasClickHandlers getChangeAnchor();

    HasClickHandlers getResetAnchor();

    void setConditionText(SafeHtml text);
}
