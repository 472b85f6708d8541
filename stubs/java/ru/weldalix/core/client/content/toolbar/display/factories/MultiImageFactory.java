// Stand-in for the platform: builds the icon set of the commands shown in a row of type T.
package ru.weldalix.core.client.content.toolbar.display.factories;

import com.google.gwt.safehtml.shared.SafeHtml;

import java.util.Map;

import ru.weldalix.common.client.utils.ClosureCommand;

public interface MultiImageFactory<T>
{
    SafeHtml create(Map<String, ClosureCommand> commands, T row);
}
