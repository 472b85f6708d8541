// Stand-in for the platform: a table block whose rows can be moved with arrow icons.
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.user.cellview.client.CellTable;

import javax.inject.Inject;

public class TableWithArrowsDisplay<T> extends TableDisplayImpl<T>
{
    public interface WithArrowsCellTableResources extends CellTable.Resources
    {
        @Override
        @Source({ CellTable.Style.DEFAULT_CSS, "TableWithArrows.css" })
        WithArrowsCellTableStyle cellTableStyle();
    }

    public interface WithArrowsCellTableStyle extends TableDisplayImpl.CatalogCellTableStyle
    {
        String arrowDown();

        String arrowUp();

        String titleColumn();
    }

    @Inject
    public TableWithArrowsDisplay(WithArrowsCellTableResources resources)
    {
        super(resources);
    }
}
