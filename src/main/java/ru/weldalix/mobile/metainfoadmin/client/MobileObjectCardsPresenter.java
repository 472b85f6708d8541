/*
 * Shows the object cards of a mobile settings context as an admin table, with row commands to move
 * a card up or down or delete it, and a toolbar button to add one. Call init before the presenter
 * is bound, because onBind builds command parameters and columns that read the context and the
 * transition title factory. onBind creates the shared refresh callback, then the toolbar, then the
 * columns, and last the data provider. Each successful command runs that callback, which re-reads
 * the whole card list from the context settings and redraws the table.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.common.base.Function;
import com.google.gwt.cell.client.ImageResourceCell;
import com.google.gwt.cell.client.SafeHtmlCell;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.place.shared.Place;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safecss.shared.SafeStylesBuilder;
import com.google.gwt.safecss.shared.SafeStylesUtils;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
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
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import ru.weldalix.commons.shared.utils.CollectionUtils;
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
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.metainfoadmin.client.AbstractHasContextPresenter;
import ru.weldalix.metainfoadmin.client.TableDisplay;
import ru.weldalix.metainfoadmin.client.TableWithArrowsDisplay;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardPlace;
import ru.weldalix.mobile.metainfoadmin.client.commands.MobileCommandParam;

public class MobileObjectCardsPresenter extends AbstractHasContextPresenter<TableDisplay<ObjectCard>>
{
    /**
     * Ignores the requested range and always pushes the full card list from the context, starting
     * at row 0, so the table shows every card at once.
     */
    private class ListDataProvider extends AbstractDataProvider<ObjectCard>
    {
        @Override
        protected void onRangeChanged(HasData<ObjectCard> display)
        {
            List<ObjectCard> cards = context.getSettings().getObjectCards();
            // A null or empty list sets the row count to 0 and pushes an empty list, which clears
            // rows left over from an earlier refresh, for example after the last card is deleted.
            if (CollectionUtils.isEmpty(cards))
            {
                display.setRowCount(0);
                display.setRowData(0, Collections.<ObjectCard> emptyList());
                return;
            }
            // With three cards this fills rows 0 to 2 and sets the count to 3. The list is read
            // again on every call, so changes to it made by commands show up on the next refresh.
            display.setRowData(0, cards);
            display.setRowCount(cards.size());
        }
    }

    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private ButtonFactory buttonFactory;
    @Inject
    private CommandFactory commandFactory;
    @Inject
    private TableWithArrowsDisplay.WithArrowsCellTableResources cellTableResources;
    @Inject
    private WidgetResources resources;
    @Inject
    private TransitionTitleHtmlFactoryFactory transitionTitleHtmlFactoryFactory;
    @Inject
    private LinkToPlaceColumnFactory<ObjectCard> linkToPlaceColumnFactory;

    /**
     * Built in init from the current context. Transition cells call it while rendering, so it must
     * exist before the first draw.
     */
    private TransitionTitleHtmlFactory transitionTitleHtmlFactory;
    private ToolBarDisplayMediator<ObjectCard> toolBar;
    private ListDataProvider dataProvider;
    private MobileSettingsContext context;
    /**
     * One callback shared by the toolbar and by all row commands. On success it redraws the table
     * from the context.
     */
    private AsyncCallback<Void> refreshCallback;

    @Inject
    public MobileObjectCardsPresenter(TableDisplay<ObjectCard> display,
            EventBus eventBus)
    {
        super(display, eventBus);
        // Wraps the display's toolbar here. Buttons are added and bound later in bindToolbar.
        this.toolBar = new ToolBarDisplayMediator<ObjectCard>(display.getToolBar());
    }

    /**
     * Must run before binding. Both the context and the factory built from it are captured by the
     * command parameters and column renderers.
     */
    public void init(MobileSettingsContext context)
    {
        this.context = context;
        this.transitionTitleHtmlFactory = transitionTitleHtmlFactoryFactory.create(context);
    }

    @Override
    public void refreshDisplay()
    {
        // Calls the provider directly rather than waiting for a range change. The provider exists
        // only after bindTable, so this works only once the presenter is bound.
        dataProvider.onRangeChanged(getDisplay().getTable());
    }

    @Override
    protected void onBind()
    {
        super.onBind();
        // Created before bindToolbar and bindTable because both put this callback into their
        // command parameters.
        refreshCallback = new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                refreshDisplay();
            }
        };
        getDisplay().getBlockTitle().setText(messages.availibleObjectCards());
        bindToolbar();
        bindTable();
        DebugIdBuilder.ensureDebugId(getDisplay(), "cards");
    }

    /**
     * Each call makes one command parameter holding the context and the refresh callback. It
     * resolves the named commands through the command factory into a single image column with an
     * empty header. The style name sets the column's look, such as an arrow or the row icons.
     */
    private void addActionColumn(String style, HasHorizontalAlignment.HorizontalAlignmentConstant align,
            @Nullable HasVerticalAlignment.VerticalAlignmentConstant vAlign, String... commands)
    {
        CommandParam<ObjectCard, Void> param = new MobileCommandParam<>(context, null,
                refreshCallback);
        CommandMultiImageColumn<ObjectCard> column = new CommandMultiImageColumn<ObjectCard>();
        column.init(commandFactory.create(param, commands), align, vAlign);
        column.setCellStyleNames(style);
        getDisplay().getTable().addColumn(column, "");
    }

    private void addCasesColumn(DataTable<ObjectCard> table)
    {
        table.addColumn(new TextColumn<ObjectCard>()
        {
            @Override
            public String getValue(ObjectCard object)
            {
                // Joins the display titles of the card's case classes, looked up through the
                // context's interface info, into one text cell.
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

    private void addClassColumn(DataTable<ObjectCard> table)
    {
        // The class cell links to the card's own place, keyed by the card's UUID, so clicking it
        // opens that card.
        LinkToPlaceColumn<ObjectCard> classColumn = linkToPlaceColumnFactory.getColumn(new PlaceProvider<ObjectCard>()
        {
            @Override
            public Place getPlace(ObjectCard item)
            {
                return new MobileObjectCardPlace(item.getUuid());
            }
        });
        // The link text is the title of the card's class, not its UUID.
        classColumn.setRenderFunction(new Function<ObjectCard, String>()
        {
            @Override
            public String apply(ObjectCard object)
            {
                return context.getInterfaceInfo().getMetaClassTitle(object.getFqnOfClass());
            }
        });
        TableWithArrowsDisplay.WithArrowsCellTableStyle tableStyle = cellTableResources.cellTableStyle();
        classColumn.setStyleFunction(new Function<ObjectCard, SafeStyles>()
        {
            @Override
            public SafeStyles apply(ObjectCard input)
            {
                // The same inline padding and no-wrap style is returned for every row, which keeps
                // class titles on one line.
                return new SafeStylesBuilder().
                        append(SafeStylesUtils.forPaddingLeft(15, Style.Unit.PX)).
                        append(SafeStylesUtils.forPaddingRight(10, Style.Unit.PX)).
                        append(SafeStylesUtils.forWhiteSpace(Style.WhiteSpace.NOWRAP)).
                        toSafeStyles();
            }
        });
        Header<?> header = new TextHeader(messages.clazz());
        // Gives this header the title-column style from the arrows table resources, unlike the
        // plain headers of the other columns.
        header.setHeaderStyleNames(tableStyle.titleColumn());
        table.addColumn(classColumn, header);
    }

    private void addCommentsColumn(DataTable<ObjectCard> table)
    {
        table.addColumn(new Column<ObjectCard, ImageResource>(new ImageResourceCell())
        {
            @Override
            public ImageResource getValue(ObjectCard object)
            {
                // A card without comment settings shows no icon, the same as one with comments
                // turned off. Only enabled settings show the OK icon.
                if (object.getCommentsSettings() == null)
                {
                    return null;
                }
                boolean commentsEnabled = object.getCommentsSettings().isEnabled();
                return commentsEnabled ? WidgetResources.INSTANCE.gIconOk() : null;
            }
        }, messages.comments());
    }

    private void addFilesColumn(DataTable<ObjectCard> table)
    {
        table.addColumn(new Column<ObjectCard, ImageResource>(new ImageResourceCell())
        {
            @Override
            public ImageResource getValue(ObjectCard object)
            {
                // Files follow the same rule as comments: missing or disabled settings leave the
                // cell empty.
                if (object.getFilesSettings() == null)
                {
                    return null;
                }
                boolean filesEnabled = object.getFilesSettings().isEnabled();
                return filesEnabled ? WidgetResources.INSTANCE.gIconOk() : null;
            }
        }, messages.files());
    }

    private void addProfilesColumn(DataTable<ObjectCard> table)
    {
        table.addColumn(new TextColumn<ObjectCard>()
        {
            @Override
            public String getValue(ObjectCard object)
            {
                // Profile codes are turned into their titles through the context before being
                // joined.
                return StringUtilities.join(object.getProfiles(), new Function<String, String>()
                {
                    @Override
                    public String apply(String input)
                    {
                        return context.getInterfaceInfo().getProfileTitle(input);
                    }
                });
            }
        }, messages.cardAvailibleToProfiles());
    }

    private void addTransitionsColumn(DataTable<ObjectCard> table)
    {
        table.addColumn(new Column<ObjectCard, SafeHtml>(new SafeHtmlCell())
        {
            @Override
            public SafeHtml getValue(ObjectCard object)
            {
                // A null or empty transition list gives empty HTML instead of reaching the loop.
                if (CollectionUtils.isEmpty(object.getTransitions()))
                {
                    return SafeHtmlUtils.EMPTY_SAFE_HTML;
                }
                SafeHtmlBuilder sb = new SafeHtmlBuilder();
                for (Iterator<Transition> i = object.getTransitions().iterator(); i.hasNext();)
                {
                    Transition transition = i.next();
                    // Each transition is rendered as HTML by the context-bound factory. A
                    // separator is added only while more transitions follow, so three transitions
                    // give "A, B, C" with no trailing comma.
                    sb.append(transitionTitleHtmlFactory.create(transition));
                    if (i.hasNext())
                    {
                        sb.append(SafeHtmlUtils.fromSafeConstant(", "));
                    }
                }
                return sb.toSafeHtml();
            }
        }, messages.availibleTransitions());
    }

    private void bindTable()
    {
        DataTable<ObjectCard> table = getDisplay().getTable();
        // Shows rows 0 to 1000 in one range, matching the provider, which always delivers the
        // whole list.
        table.setVisibleRange(0, 1000);
        TableWithArrowsDisplay.WithArrowsCellTableStyle tableStyle = cellTableResources.cellTableStyle();

        // The order of these calls is the order of the columns: up and down arrows first, then the
        // data columns, then the delete icon last.
        addActionColumn(tableStyle.arrowUp(), HasHorizontalAlignment.ALIGN_CENTER, null, "mobileObjectCardUp");
        addActionColumn(tableStyle.arrowDown(), HasHorizontalAlignment.ALIGN_CENTER, null, "mobileObjectCardDown");
        addClassColumn(table);
        addCasesColumn(table);
        addProfilesColumn(table);
        addCommentsColumn(table);
        addFilesColumn(table);
        addTransitionsColumn(table);
        String tableRowIconsStyle = resources.tables().tableRowIcons();
        addActionColumn(tableRowIconsStyle, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE,
                "deleteMobileObjectCardFromList");

        setTableStyles(table);
        // Created after all columns are added. Attaching the display makes the GWT data provider
        // call onRangeChanged, which does the first fill of the table.
        dataProvider = new ListDataProvider();
        dataProvider.addDataDisplay(table);
    }

    private void bindToolbar()
    {
        // The add command gets no row object, only the context and the refresh callback, so a
        // newly added card appears after the refresh.
        CommandParam<Void, Void> param = new MobileCommandParam<MobileSettingsContext, Void, Void>(context, null, refreshCallback);
        toolBar.add(buttonFactory.create("addMobileCard", messages.addObjectCard(), "addMobileObjectCard", param));
        // Binds the toolbar after its button is added.
        toolBar.bind();
    }

    private void setTableStyles(DataTable<ObjectCard> table)
    {
        table.setRowStyles(new RowStyles<ObjectCard>()
        {
            @Override
            public String getStyleNames(ObjectCard row, int rowIndex)
            {
                // Every row gets the same style name, whatever its data or index.
                return cellTableResources.cellTableStyle().folderRow();
            }
        });
    }
}
