// Stand-in for the platform: the editor of a list filter (groups of conditions).
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.user.client.ui.FlowPanel;

import ru.weldalix.core.client.mvp.Display;

public interface ListFilterDisplay extends Display
{
    /**
     * The panel the presenter draws the condition groups into.
     */
    FlowPanel getGroups();

    /**
     * The links under the groups that hideTools hides ("clear").
     */
    FlowPanel getTools();
}
