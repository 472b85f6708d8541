/*
 * Shows the mobile settings' object lists in an admin table, with per-row commands and a toolbar
 * button for adding a list. init stores the shared MobileSettingsContext and must run before
 * onBind, because binding captures the context in command params and every column reads titles
 * through it when it renders. onBind builds the toolbar and the table once. A successful command
 * triggers refreshCallback, which calls refreshDisplay: that re-applies the filter text settings
 * and pushes the context's current lists into the table through ListsDataProvider.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.common.base.Function;
import com.google.gwt.cell.client.SafeHtmlCell;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.place.shared.Place;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safecss.shared.SafeStylesUtils;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.Header;
import com.google.gwt.user.cellview.client.RowStyles;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.view.client.AbstractDataProvider;
import com.google.gwt.view.client.HasData;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import ru.weldalix.commons.shared.utils.StringUtilities;
import ru.weldalix.core.client.common.command.CommandFactory;
import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.content.toolbar.display.ToolBarDisplayMediator;
import ru.weldalix.core.client.content.toolbar.display.factories.ButtonFactory;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.DataTable;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.core.client.widgets.columns.CommandMultiImageColumn;
import ru.weldalix.core.client.widgets.columns.LinkToPlaceColumn;
import ru.weldalix.core.client.widgets.columns.LinkToPlaceColumnFactory;
import ru.weldalix.core.client.widgets.columns.PlaceProvider;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.metainfoadmin.client.AbstractHasContextPresenter;
import ru.weldalix.metainfoadmin.client.TableDisplay;
import ru.weldalix.metainfoadmin.client.TableWithArrowsDisplay;
import ru.weldalix.mobile.metainfoadmin.client.commands.MobileCommandParam;
import ru.weldalix.mobile.metainfoadmin.client.list.ListSortHtmlFactory;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListCardPlace;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.filter.ListFilterConditionTextFactory;

public class MobileObjectListsPresenter extends AbstractHasContextPresenter<TableDisplay<MobileList>>
{
    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private WidgetResources resources;
    @Inject
    private TableWithArrowsDisplay.WithArrowsCellTableResources cellTableResources;
    @Inject
    private CommandFactory commandFactory;
    @Inject
    private LinkToPlaceColumnFactory<MobileList> linkToPlaceColumnFactory;
    @Inject
    private ButtonFactory buttonFactory;
    @Inject
    private ListFilterConditionTextFactory filterConditionTextFactory;
    @Inject
    private ListSortHtmlFactory sortHtmlFactory;

    /**
     * Wraps the display's toolbar; buttons are added to it and bound in bindToolbar.
     */
    private ToolBarDisplayMediator<MobileSettings> toolBar = new ToolBarDisplayMediator<>(getDisplay().getToolBar());
    /**
     * Created in initTable during onBind, so refreshDisplay works only after binding.
     */
    private ListsDataProvider dataProvider;
    private MobileSettingsContext context;
    /**
     * Shared by the toolbar button and every action column, so any successful command redraws the
     * whole table.
     */
    private AsyncCallback<Void> refreshCallback;

    @Inject
    public MobileObjectListsPresenter(TableDisplay<MobileList> display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * Columns and the data provider read the context only when they render. Changes to its DTO
     * therefore appear on the next refresh without calling init again.
     */
    public void init(MobileSettingsContext context)
    {
        this.context = context;
    }

    @Override
    public void refreshDisplay()
    {
        super.refreshDisplay();

        // Attributes may have changed since the last render, so the filter text factory gets the
        // current attributes before rows are redrawn.
        this.initConditionTextFactory();
        // Calls the provider directly instead of waiting for a range event, which re-pushes every
        // list from index 0.
        dataProvider.onRangeChanged(getDisplay().getTable());
    }

    @Override
    protected void onBind()
    {
        super.onBind();

        getDisplay().getBlockTitle().setText(messages.availibleObjectLists());

        // The Void result is ignored; a success only triggers a redraw from the context.
        refreshCallback = new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                refreshDisplay();
            }
        };

        // Both steps build MobileCommandParam from refreshCallback, so they must run after it is
        // assigned above.
        bindToolbar();
        initTable();

        DebugIdBuilder.ensureDebugId(getDisplay(), "lists");
    }

    /**
     * Adds an image column that runs the named commands on its row. All the commands share one
     * MobileCommandParam carrying the context and refreshCallback. The header is empty, and vAlign
     * may be null, as it is for the arrow columns.
     */
    private void addActionColumn(String style, HasHorizontalAlignment.HorizontalAlignmentConstant align,
            @Nullable HasVerticalAlignment.VerticalAlignmentConstant vAlign, String... commands)
    {
        CommandParam<MobileList, Void> param = new MobileCommandParam<>(context, null, refreshCallback);
        CommandMultiImageColumn<MobileList> column = new CommandMultiImageColumn<>();
        column.init(commandFactory.create(param, commands), align, vAlign);
        column.setCellStyleNames(style);
        getDisplay().getTable().addColumn(column, "");
    }

    private void addCasesColumn(DataTable<MobileList> table)
    {
        table.addColumn(new TextColumn<MobileList>()
        {
            @Override
            public String getValue(MobileList object)
            {
                // Each case is shown by its metaclass title, looked up in the context's interface
                // info when the cell renders, and the titles are joined into one string.
                return StringUtilities.join(object.getCases(), new Function<ClassFqn, String>()
                {
                    @Override
                    public String apply(ClassFqn input)
                    {
                        return context.getInterfaceInfo().getMetaClassTitle(input);
                    }
                });
            }
        }, messages.cases());
    }

    private void addClassColumn(DataTable<MobileList> table)
    {
        table.addColumn(new TextColumn<MobileList>()
        {
            @Override
            public String getValue(MobileList object)
            {
                // The cell shows the class's title rather than its raw fqn.
                return context.getInterfaceInfo().getMetaClassTitle(object.getFqnOfClass());
            }
        }, messages.clazz());
    }

    private void addFiltersColumn(DataTable<MobileList> table)
    {
        // Loads the current attributes into the factory before the column exists, so filter
        // conditions can be rendered with attribute titles.
        initConditionTextFactory();
        // The HTML from the factory is rendered as is.
        table.addColumn(new Column<MobileList, SafeHtml>(new SafeHtmlCell())
        {
            @Override
            public SafeHtml getValue(MobileList object)
            {
                return filterConditionTextFactory.create(object.getFiltersForClient());
            }
        }, messages.filtration());
    }

    private void addLinkColumn(DataTable<MobileList> table)
    {
        table.addColumn(new TextColumn<MobileList>()
        {
            @Override
            public String getValue(MobileList object)
            {
                // Only related-object lists have an attribute chain; any other list gets an empty
                // cell.
                if (!(object instanceof MobileRelObjectsList))
                    return "";

                MobileRelObjectsList list = (MobileRelObjectsList)object;

                // For example, a chain of two references renders as "first title / second title",
                // each title looked up by the reference's class fqn and attribute code.
                return StringUtilities.join(list.getAttrsChain(), " / ", new Function<AttrReference, CharSequence>()
                {
                    @Override
                    public CharSequence apply(AttrReference input)
                    {
                        return context.getInterfaceInfo()
                                .getAttrTitle(new AttributeFqn(input.getClassFqn(), input.getAttrCode()));
                    }
                });
            }
        }, messages.linkWithUser());
    }

    private void addProfilesColumn(DataTable<MobileList> table)
    {
        table.addColumn(new TextColumn<MobileList>()
        {
            @Override
            public String getValue(MobileList object)
            {
                // Each profile code is replaced by its title from the interface info before
                // joining.
                return StringUtilities.join(object.getProfiles(), new Function<String, String>()
                {
                    @Override
                    public String apply(String input)
                    {
                        return context.getInterfaceInfo().getProfileTitle(input);
                    }
                });
            }
        }, messages.availibleToProfiles());
    }

    private void addSortColumn(DataTable<MobileList> table)
    {
        initConditionTextFactory();
        table.addColumn(new Column<MobileList, SafeHtml>(new SafeHtmlCell())
        {
            @Override
            public SafeHtml getValue(MobileList mobileList)
            {
                // The sort description is HTML built by sortHtmlFactory, and SafeHtmlCell renders
                // it unescaped.
                return sortHtmlFactory.create(mobileList.getSortForClient());
            }
        }, messages.sort());
    }

    private void addTitleColumn(DataTable<MobileList> table)
    {
        // Clicking a title navigates to that list's card place, keyed by the list's uuid.
        LinkToPlaceColumn<MobileList> titleColumn = linkToPlaceColumnFactory.getColumn(new PlaceProvider<MobileList>()
        {
            @Override
            public Place getPlace(MobileList item)
            {
                return new MobileListCardPlace(item.getUuid());
            }
        });

        TableWithArrowsDisplay.WithArrowsCellTableStyle tableStyle = cellTableResources.cellTableStyle();
        titleColumn.setCellStyleNames(tableStyle.titleColumn());
        // The same bold style is returned for every row, whatever its content.
        titleColumn.setStyleFunction(new Function<MobileList, SafeStyles>()
        {
            @Override
            public SafeStyles apply(MobileList input)
            {
                return SafeStylesUtils.fromTrustedString("font-weight: 800;");
            }
        });

        Header<?> titleHeader = new TextHeader(messages.listTitle());
        // The header takes the title column's style so that header and cells are styled alike.
        titleHeader.setHeaderStyleNames(tableStyle.titleColumn());

        table.addColumn(titleColumn, titleHeader);
    }

    private void bindToolbar()
    {
        // The toolbar command acts on no row, hence the Void row type; on success it redraws
        // through refreshCallback.
        CommandParam<Void, Void> param = new MobileCommandParam<>(context, null, refreshCallback);
        toolBar.add(buttonFactory.create("addMobileList", messages.addList(), "addMobileList", param));
        toolBar.bind();
    }

    private void initConditionTextFactory()
    {
        // Called both while columns are built and on every refresh, so the filter text reflects
        // the context's latest interface info.
        filterConditionTextFactory.setAttributes(context.getInterfaceInfo().getAttributes());
        filterConditionTextFactory.setEmptyIfNoFiltration(true);
    }

    private void initTable()
    {
        DataTable<MobileList> table = getDisplay().getTable();
        // A single page of 1000 rows. The provider ignores the requested range and always writes
        // from index 0.
        table.setVisibleRange(0, 1000);

        TableWithArrowsDisplay.WithArrowsCellTableStyle tableStyle = cellTableResources.cellTableStyle();

        // Column order is the up and down arrows, then the title, class, cases, link, profiles,
        // filter and sort columns, and the delete icon last. Each action column's style selects
        // its look.
        addActionColumn(tableStyle.arrowUp(), HasHorizontalAlignment.ALIGN_CENTER, null, "mobileListUp");
        addActionColumn(tableStyle.arrowDown(), HasHorizontalAlignment.ALIGN_CENTER, null, "mobileListDown");
        addTitleColumn(table);
        addClassColumn(table);
        addCasesColumn(table);
        addLinkColumn(table);
        addProfilesColumn(table);
        addFiltersColumn(table);
        addSortColumn(table);
        String tableRowIconsStyle = resources.tables().tableRowIcons();
        addActionColumn(tableRowIconsStyle, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE,
                "mobileDeleteList");

        setTableStyles(table);

        dataProvider = new ListsDataProvider();
        // AbstractDataProvider calls onRangeChanged when a display is attached, so this fills the
        // table straight away from the context.
        dataProvider.addDataDisplay(table);
    }

    private void setTableStyles(DataTable<MobileList> table)
    {
        table.setRowStyles(new RowStyles<MobileList>()
        {
            @Override
            public String getStyleNames(MobileList row, int rowIndex)
            {
                // Every row gets the same folderRow style, whatever its index.
                return cellTableResources.cellTableStyle().folderRow();
            }
        });
    }

    /**
     * Ignores the display's requested range and publishes the whole list of mobile lists in one
     * call.
     */
    private class ListsDataProvider extends AbstractDataProvider<MobileList>
    {
        @Override
        protected void onRangeChanged(HasData<MobileList> display)
        {
            // Until settings arrive, the table is cleared to zero rows rather than left showing
            // stale data.
            if (context.getSettings() == null)
            {
                display.setRowData(0, Collections.<MobileList>emptyList());
                display.setRowCount(0);
            }
            else
            {
                List<? extends MobileList> lists = context.getSettings().getLists();
                // A null list is treated as empty, giving a row count of 0.
                if (lists == null)
                    lists = Collections.emptyList();
                display.setRowData(0, lists);
                // For example, 3 lists fill rows 0 to 2 and set the row count to 3, so no further
                // pages are requested.
                display.setRowCount(lists.size());
            }
        }
    }
}
