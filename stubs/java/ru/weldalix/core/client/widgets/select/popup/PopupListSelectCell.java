// Stand-in for the platform: base cell of the items of a (popup) select list.
package ru.weldalix.core.client.widgets.select.popup;

import com.google.gwt.cell.client.AbstractCell;

import ru.weldalix.core.client.widgets.select.SelectItem;

public abstract class PopupListSelectCell extends AbstractCell<SelectItem>
{
    protected PopupListSelectCell(String... consumedEvents)
    {
        super(consumedEvents);
    }
}
