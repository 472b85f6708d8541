// Stand-in for the platform: the cell table of the console's blocks.
package ru.weldalix.core.client.widgets;

import com.google.gwt.user.cellview.client.CellTable;

public class DataTable<T> extends CellTable<T>
{
    public DataTable(CellTable.Resources resources)
    {
        super(15, resources);
        setWidth("100%");
    }
}
