// Stand-in for the platform: sets debug ids (gwt-debug-...) on widgets, displays and properties.
package ru.weldalix.core.client.widgets.id;

import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.UIObject;

import ru.weldalix.core.client.widgets.HasProperties.Property;

/**
 * The ids are joined with "-"; a null target is ignored.
 */
public final class DebugIdBuilder
{
    public static void ensureDebugId(Object target, String... ids)
    {
        if (target == null || ids == null || ids.length == 0)
        {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String id : ids)
        {
            if (sb.length() > 0)
            {
                sb.append('-');
            }
            sb.append(id);
        }
        String id = sb.toString();
        if (target instanceof Property)
        {
            ((Property<?>)target).ensureDebugId(id);
        }
        else if (target instanceof UIObject)
        {
            ((UIObject)target).ensureDebugId(id);
        }
        else if (target instanceof IsWidget)
        {
            ((IsWidget)target).asWidget().ensureDebugId(id);
        }
    }

    private DebugIdBuilder()
    {
    }
}
