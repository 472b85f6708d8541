// Stand-in for the platform: a dialog with OK and cancel around one content display.
package ru.weldalix.core.client.forms;

import com.google.gwt.user.client.ui.IsWidget;

public interface FormDisplay extends OkCancelDisplay
{
    void setContent(IsWidget content);
}
