// Stand-in for the platform: the editor or view of a property's value.
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.user.client.ui.HasEnabled;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.IsWidget;

/**
 * setValue(value, true) fires a change only when the value really changes.
 */
public interface ValueWidget<T> extends HasValue<T>, IsWidget, HasEnabled
{
}
