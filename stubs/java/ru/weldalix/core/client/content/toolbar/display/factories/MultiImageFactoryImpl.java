// Stand-in for the platform: renders the icons of the commands possible for a row.
package ru.weldalix.core.client.content.toolbar.display.factories;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeUri;

import java.util.Map;

import ru.weldalix.common.client.utils.ClosureCommand;

/**
 * Each icon carries its command code in data-code, which the column reads on click.
 */
public class MultiImageFactoryImpl<T> implements MultiImageFactory<T>
{
    interface Templates extends SafeHtmlTemplates
    {
        @Template("<img src=\"{0}\" class=\"commandIcon\" data-code=\"{1}\" data-icon=\"{2}\" title=\"{2}\""
                + " style=\"cursor:pointer;\"/>")
        SafeHtml icon(SafeUri src, String code, String iconCode);
    }

    private static final Templates TEMPLATES = GWT.create(Templates.class);

    @Override
    public SafeHtml create(Map<String, ClosureCommand> commands, T row)
    {
        SafeHtmlBuilder sb = new SafeHtmlBuilder();
        for (Map.Entry<String, ClosureCommand> e : commands.entrySet())
        {
            ClosureCommand command = e.getValue();
            if (command.getIcon() != null && command.isPossible(row))
            {
                String iconCode = command.getIconCode() == null ? e.getKey() : command.getIconCode();
                sb.append(TEMPLATES.icon(command.getIcon().getSafeUri(), e.getKey(), iconCode));
            }
        }
        return sb.toSafeHtml();
    }
}
