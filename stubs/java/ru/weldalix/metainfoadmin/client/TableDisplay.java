// Stand-in for the platform: a block with a title, a toolbar and a table.
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.user.client.ui.HasText;

import ru.weldalix.core.client.content.toolbar.display.ToolBarDisplay;
import ru.weldalix.core.client.mvp.Display;
import ru.weldalix.core.client.widgets.DataTable;

public interface TableDisplay<T> extends Display
{
    HasText getBlockTitle();

    DataTable<T> getTable();

    ToolBarDisplay getToolBar();
}
