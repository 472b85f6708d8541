// Stand-in for the platform: a table column of command icons; a click runs the command for the row.
package ru.weldalix.core.client.widgets.columns;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.cell.client.ValueUpdater;
import com.google.gwt.dom.client.BrowserEvents;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import ru.weldalix.common.client.utils.ClosureCommand;
import ru.weldalix.core.client.content.toolbar.display.factories.MultiImageFactoryImpl;

/**
 * Shows the icons of the commands possible for the row (img elements with data-code = command
 * code).
 */
public class CommandMultiImageColumn<T> extends Column<T, T>
{
    private static class CommandCell<T> extends AbstractCell<T>
    {
        private final MultiImageFactoryImpl<T> imageFactory = new MultiImageFactoryImpl<T>();
        private Map<String, ClosureCommand> commands = Collections.emptyMap();

        CommandCell()
        {
            super(BrowserEvents.CLICK);
        }

        @Override
        public void onBrowserEvent(Context context, Element parent, T value, NativeEvent event,
                ValueUpdater<T> valueUpdater)
        {
            if (!BrowserEvents.CLICK.equals(event.getType()) || !Element.is(event.getEventTarget()))
            {
                return;
            }
            String code = Element.as(event.getEventTarget()).getAttribute("data-code");
            ClosureCommand command = code == null ? null : commands.get(code);
            if (command != null && command.isPossible(value))
            {
                command.execute(value);
            }
        }

        @Override
        public void render(Context context, T value, SafeHtmlBuilder sb)
        {
            sb.append(imageFactory.create(commands, value));
        }
    }

    public CommandMultiImageColumn()
    {
        super(new CommandCell<T>());
    }

    @Override
    public T getValue(T row)
    {
        return row;
    }

    public void init(Map<String, ClosureCommand> commands, HasHorizontalAlignment.HorizontalAlignmentConstant align,
            @Nullable HasVerticalAlignment.VerticalAlignmentConstant vAlign)
    {
        ((CommandCell<T>)getCell()).commands = commands;
        setHorizontalAlignment(align);
        if (vAlign != null)
        {
            setVerticalAlignment(vAlign);
        }
    }
}
