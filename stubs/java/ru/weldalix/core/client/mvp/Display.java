// Stand-in for the platform: the view side of a presenter.
package ru.weldalix.core.client.mvp;

import com.google.gwt.user.client.ui.IsWidget;

public interface Display extends IsWidget
{
}
