/*
 * Admin presenter that shows a mobile content's attributes in a table with move-up, move-down,
 * edit and delete action columns, plus a toolbar button for adding attributes. Subclasses supply
 * the caption and every command code. Call init with the context before binding, because onBind
 * builds the toolbar and table command parameters from it and the data provider reads it. Every
 * command gets the same refresh callback. When a command succeeds, that callback re-reads the
 * attribute list from the context into the table.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.ImageResourceCell;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.Header;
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

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.core.client.common.command.CommandFactory;
import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.content.toolbar.display.ToolBarDisplayMediator;
import ru.weldalix.core.client.content.toolbar.display.factories.ButtonFactory;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.DataTable;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.core.client.widgets.columns.CommandMultiImageColumn;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfoadmin.client.AbstractHasContextPresenter;
import ru.weldalix.metainfoadmin.client.TableDisplay;
import ru.weldalix.metainfoadmin.client.TableWithArrowsDisplay;
import ru.weldalix.mobile.metainfoadmin.client.commands.MobileCommandParam;

/**
 * Презентер страницы с атрибутами мобильного контента
 */
public abstract class AbstractMobileContentAttributesPresenter<C extends MobileContentContext> extends AbstractHasContextPresenter<TableDisplay<MobileAttribute>>
{
    /**
     * Protected so subclasses can build captions from the same message bundle.
     */
    @Inject
    protected MobileSettingsMessages messages;
    @Inject
    private CommonMessages cmessages;
    @Inject
    private CommandFactory commandFactory;
    @Inject
    private WidgetResources resources;
    @Inject
    private TableWithArrowsDisplay.WithArrowsCellTableResources cellTableResources;
    @Inject
    private ButtonFactory buttonFactory;

    /**
     * Set by init. It is captured in command parameters during onBind and read later by the data
     * provider and the title column.
     */
    private C context;
    /**
     * Created in initTable during onBind, so refreshDisplay works only after binding.
     */
    private ListDataProvider dataProvider;
    /**
     * Shared by every command column and the toolbar button. On success it reloads the table.
     */
    private AsyncCallback<Void> refreshCallback;
    private ToolBarDisplayMediator<MobileList> toolBar;

    /**
     * Ignores the requested range and always pushes the whole attribute list from row 0.
     */
    private class ListDataProvider extends AbstractDataProvider<MobileAttribute>
    {
        @Override
        protected void onRangeChanged(HasData<MobileAttribute> display)
        {
            List<MobileAttribute> attrs = context.getContent().getAttributes();
            if (CollectionUtils.isEmpty(attrs))
            {
                // A null or empty list sets the row count to zero and pushes an empty page, which
                // clears rows left from an earlier refresh.
                display.setRowCount(0);
                display.setRowData(0, Collections.<MobileAttribute> emptyList());
                return;
            }
            display.setRowData(0, attrs);
            display.setRowCount(attrs.size());
        }
    }

    /**
     * The mediator wraps the display's toolbar here. Its button is added later in initToolBar,
     * once the context and callback exist.
     */
    public AbstractMobileContentAttributesPresenter(TableDisplay<MobileAttribute> display, EventBus eventBus)
    {
        super(display, eventBus);
        toolBar = new ToolBarDisplayMediator<MobileList>(getDisplay().getToolBar());
    }

    /**
     * Must be called before binding. Otherwise command parameters capture a null context.
     */
    public void init(C context)
    {
        this.context = context;
    }

    /** {@inheritDoc} */
    @Override
    public void refreshDisplay()
    {
        // The base refresh runs first, then the table is fed again from the context's current
        // attribute list.
        super.refreshDisplay();
        dataProvider.onRangeChanged(getDisplay().getTable());
    }

    /** Получить код команды добавления нового атрибута */
    protected abstract String getAddAttrCommand();

    /** Получить заголовок блока с атрибутами для контента */
    protected abstract String getCaption();

    /** Получить код команды удаления атрибута */
    protected abstract String getDeleteCommand();

    /** Получить код команды редактирования атрибута */
    protected abstract String getEditAttributeCommand();

    /** Получить код команды перемещения атрибута списка вниз */
    protected abstract String moveAttributeDownCode();

    /** Получить код команды перемещения атрибута списка вверх */
    protected abstract String moveAttributeUpCode();

    /** {@inheritDoc} */
    @Override
    protected void onBind()
    {
        super.onBind();
        // Created before initToolBar and initTable because both capture it in their command
        // parameters.
        refreshCallback = new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                refreshDisplay();
            }
        };

        getDisplay().getBlockTitle().setText(getCaption());
        initToolBar();
        initTable();
        DebugIdBuilder.ensureDebugId(getDisplay(), "attributes");
    }

    private void addActionColumn(String style, HasHorizontalAlignment.HorizontalAlignmentConstant align,
            @Nullable HasVerticalAlignment.VerticalAlignmentConstant vAlign, String... commands)
    {
        // Each column gets its own parameter holding the context and the shared refresh callback,
        // so a successful command triggers refreshDisplay.
        CommandParam<MobileAttribute, Void> param = new MobileCommandParam<C, MobileAttribute, Void>(context, null, refreshCallback);
        CommandMultiImageColumn<MobileAttribute> column = new CommandMultiImageColumn<MobileAttribute>();
        column.init(commandFactory.create(param, commands), align, vAlign);
        column.setCellStyleNames(style);
        // Action columns have an empty header.
        getDisplay().getTable().addColumn(column, "");
    }

    private void addCodeColumn(DataTable<MobileAttribute> table)
    {
        table.addColumn(new TextColumn<MobileAttribute>()
        {
            @Override
            public String getValue(MobileAttribute attribute)
            {
                return attribute.getCode();
            }
        }, messages.attrCode());
    }

    private void addShowColumn(DataTable<MobileAttribute> table)
    {
        table.addColumn(new Column<MobileAttribute, ImageResource>(new ImageResourceCell())
        {
            @Override
            public ImageResource getValue(MobileAttribute object)
            {
                // A check icon is shown only for WITH_TITLE. Any other presentation, null
                // included, gets a blank icon.
                if (object.getPresentation() == PresentationType.WITH_TITLE)
                {
                    return WidgetResources.INSTANCE.gIconOk();
                }
                return WidgetResources.INSTANCE.gIconBlank();
            }
        }, messages.showAttrTitle());
    }

    private void addTitleColumn(DataTable<MobileAttribute> table)
    {
        TextColumn<MobileAttribute> column = new TextColumn<MobileAttribute>()
        {
            @Override
            public String getValue(MobileAttribute attribute)
            {
                // The title is looked up by an attribute fqn built from the content's current
                // class and the attribute code. A class change on the content therefore changes
                // the titles shown.
                return context.getInterfaceInfo()
                    .getAttrTitle(new AttributeFqn(context.getContent().getFqnOfClass(), attribute.getCode()));
            }
        };

        TableWithArrowsDisplay.WithArrowsCellTableStyle tableStyle = cellTableResources.cellTableStyle();

        // Cell and header get the same style so the title column's cells and header line up.
        column.setCellStyleNames(tableStyle.titleColumn());

        Header<?> titleHeader = new TextHeader(cmessages.attribute());
        titleHeader.setHeaderStyleNames(tableStyle.titleColumn());

        table.addColumn(column, titleHeader);
    }

    private void initTable()
    {
        DataTable<MobileAttribute> table = getDisplay().getTable();
        // Asks the table for up to 1000 rows. The provider pushes the whole list anyway.
        table.setVisibleRange(0, 1000);
        TableWithArrowsDisplay.WithArrowsCellTableStyle tableStyle = cellTableResources.cellTableStyle();
        // Вертикальная "сдвигалка"
        addActionColumn(tableStyle.arrowUp(), HasHorizontalAlignment.ALIGN_CENTER, null, moveAttributeUpCode());
        addActionColumn(tableStyle.arrowDown(), HasHorizontalAlignment.ALIGN_CENTER, null, moveAttributeDownCode());

        addTitleColumn(table);
        addCodeColumn(table);
        addShowColumn(table);
        // Edit and delete share one row-icon style and are centered vertically.
        String tableRowIconsStyle = resources.tables().tableRowIcons();
        addActionColumn(tableRowIconsStyle, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE, getEditAttributeCommand());
        addActionColumn(tableRowIconsStyle, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE, getDeleteCommand());
        // The provider is created after all columns exist. addDataDisplay in GWT's
        // AbstractDataProvider calls onRangeChanged at once, which performs the first load.
        dataProvider = new ListDataProvider();

        dataProvider.addDataDisplay(table);
    }

    private void initToolBar()
    {
        // The toolbar button has no row value, so its parameter is typed Void, but it carries the
        // same context and refresh callback.
        CommandParam<Void, Void> param = new MobileCommandParam<C, Void, Void>(context, null, refreshCallback);

        toolBar.add(buttonFactory.create("addMobileAttr", messages.addAttribute(), getAddAttrCommand(), param));
        // Binding comes after the button is added.
        toolBar.bind();
    }
}
