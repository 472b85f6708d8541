// Stand-in for the platform: a block with a title, a toolbar and a table.
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.Label;

import ru.weldalix.core.client.content.toolbar.display.ToolBarDisplay;
import ru.weldalix.core.client.widgets.DataTable;

/**
 * Debug ids under the block's id: "-title", "-toolBar", "-table".
 */
public class TableDisplayImpl<T> extends Composite implements TableDisplay<T>
{
    /**
     * Table style of the catalog-like blocks.
     */
    public interface CatalogCellTableStyle extends CellTable.Style
    {
        String folderRow();
    }

    private final Label title = new Label();
    private final ToolBarDisplay toolBar = new ToolBarDisplay();
    private final DataTable<T> table;

    public TableDisplayImpl(CellTable.Resources resources)
    {
        table = new DataTable<T>(resources);
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("tableBlock");
        title.setStyleName("blockTitle");
        panel.add(title);
        panel.add(toolBar);
        panel.add(table);
        initWidget(panel);
    }

    @Override
    public HasText getBlockTitle()
    {
        return title;
    }

    @Override
    public DataTable<T> getTable()
    {
        return table;
    }

    @Override
    public ToolBarDisplay getToolBar()
    {
        return toolBar;
    }

    @Override
    protected void onEnsureDebugId(String baseID)
    {
        super.onEnsureDebugId(baseID);
        title.ensureDebugId(baseID + "-title");
        toolBar.ensureDebugId(baseID + "-toolBar");
        table.ensureDebugId(baseID + "-table");
    }
}
