/*
 * Shows the list card's filtration section, which embeds a minimized list-filter widget for the
 * list in the context and offers change and reset actions. `init` must run before `bind`, since
 * `onBind` and `refreshDisplay` read the context. `onBind` mounts and styles the inner widget,
 * feeds it the list's client filters, wires the two anchors and listens for `RefreshContentEvent`
 * on the context's bus. Reset asks for confirmation, calls the server, then clears the local
 * filters and fires `RefreshContentEvent`, which reaches `refreshDisplay` through that listener.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.google.inject.Provider;

import javax.inject.Inject;

import ru.weldalix.core.client.common.DialogCallback;
import ru.weldalix.core.client.common.Dialogs;
import ru.weldalix.core.client.content.RefreshContentEvent;
import ru.weldalix.core.client.content.RefreshContentHandler;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.mvp.BasicPresenter;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfoadmin.client.attributes.SimpleInfoDisplay;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsService;
import ru.weldalix.objectlist.client.extended.advlist.AdvlistResources;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.filter.ListFilterMinimizedDisplay;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.filter.ListFilterMinimizedPresenter;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.filter.ListFilterResources;

/**
 * Презентер страницы представления фильтрации на материнской карточке списка в мобильной версии.
 * 
 */
public class MobileListFiltrationPresenter extends BasicPresenter<SimpleInfoDisplay>
{
    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private ListFilterMinimizedPresenter listFilterPresenter;
    @Inject
    private AdvlistResources advlistResources;
    @Inject
    private ListFilterResources listFilterResources;
    @Inject
    private Provider<EditMobileListFiltrationFormPresenter> editFiltrationPresenterProvider;
    @Inject
    private Dialogs dialogs;
    @Inject
    private MetainfoUtils metainfoUtils;
    @Inject
    private MobileSettingsService mobileSettingsService;

    /**
     * Set by `init`; it is dereferenced in `onBind`, `refreshDisplay` and every handler, so `init`
     * has to come first.
     */
    private MobileListContext context;
    
    /**
     * Конструктор.
     * 
     * @param display
     *            - отображение.
     * @param eventBus
     *            - шина событий.
     */
    @Inject
    public MobileListFiltrationPresenter(SimpleInfoDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }
    
    /**
     * Инициализирует презентер,
     * 
     * @param context
     *            - контекст отображения настроек списка.
     */
    public void init(MobileListContext context)
    {
        this.context = context;
    }
    
    @Override
    public void refreshDisplay()
    {
        super.refreshDisplay();
        // Re-initializing before the refresh makes the widget show whatever filter object the
        // context holds now, e.g. the empty `ListFilter` put there after a reset.
        listFilterPresenter.init(context.getContent().getFiltersForClient(), context);
        listFilterPresenter.refreshDisplay();
    }

    @Override
    protected void onBind()
    {
        getDisplay().setTitle(messages.filtration());

        // The inner widget is placed into this display before it is styled and bound.
        getDisplay().addWidget(listFilterPresenter.getDisplay().asWidget());
        setStyles();

        // The inner presenter gets its filters and context before `bind`, so it binds against the
        // current list state.
        listFilterPresenter.init(context.getContent().getFiltersForClient(), context);
        listFilterPresenter.bind();
        listFilterPresenter.refreshDisplay();
        setUpClickHandlers();

        // Redraws on every RefreshContentEvent on the list context's bus, including the one fired
        // after a successful reset. The handler is removed on unbind.
        registerHandler(context.getEventBus().addHandler(RefreshContentEvent.getType(), new RefreshContentHandler()
        {
            @Override
            public void onRefresh(RefreshContentEvent event)
            {
                refreshDisplay();
            }
        }));
    }
    
    /**
     * Handles the reset anchor: the dialog asks for confirmation, the server resets filtration,
     * and only then is the local state cleared and redrawn.
     */
    private void onClickReset()
    {
        // The list caption is localized so the question can name the list being reset.
        String listTitle = metainfoUtils.getLocalizedValue(context.getContent().getCaption());
        dialogs.question(messages.confirmFiltrationReset(),
                messages.confirmFiltrationResetQuestion(listTitle), new DialogCallback()
        {
            @Override
            public void handleSuccess(Dialogs.DialogResult result)
            {
                // The dialog is hidden for whichever button was pressed; only YES goes on to the
                // server call.
                result.getWidget().hide();
                if(!Dialogs.Buttons.YES.equals(result.getButtons()))
                {
                    return;
                }
                // Local filters change only in the success callback, so if the call fails the
                // displayed filter stays as it was.
                mobileSettingsService.resetFiltration(context.getContent(),
                        new BasicCallback<Void>()
                        {
                            @Override
                            public void handleSuccess(Void result)
                            {
                                // Stored filters become null, but client filters get an empty
                                // `ListFilter` rather than null, because `refreshDisplay` passes
                                // them straight to the inner presenter's `init`.
                                context.getContent().setFilters(null);
                                context.getContent().setFiltersForClient(new ListFilter());
                                // This event is caught by the handler registered in `onBind`,
                                // which redraws the section with the emptied filters.
                                context.getEventBus().fireEvent(
                                        new RefreshContentEvent(context.getContent()));
                            }
                        });
            }
        });
    }
    
    private void setStyles()
    {
        // `ensureInjected` adds each CSS resource to the page before its class names are applied
        // below.
        advlistResources.advlist().ensureInjected();
        listFilterResources.style().ensureInjected();
        listFilterPresenter.getDisplay().asWidget()
                .addStyleName(advlistResources.advlist().bSmartList());
        listFilterPresenter.getDisplay().asWidget()
                .addStyleName(advlistResources.advlist().bSmartListSmall());
        listFilterPresenter.getDisplay().asWidget()
                .addStyleName(listFilterResources.style().filterBlock());
        // A font size of 1em makes the widget use its parent's text size.
        listFilterPresenter.getDisplay().asWidget().getElement().getStyle().setFontSize(1, Style.Unit.EM);
    }
    
    private void setUpClickHandlers()
    {
        listFilterPresenter.getDisplay().getChangeAnchor()
                .addClickHandler(new ClickHandler()
                {
                    @Override
                    public void onClick(ClickEvent event)
                    {
                        // A presenter is taken from the provider on each click, given this
                        // section's context, and bound; `init` is called before `bind`.
                        EditMobileListFiltrationFormPresenter presenter =
                                editFiltrationPresenterProvider.get();
                        presenter.init(context);
                        presenter.bind();
                    }
                });
        listFilterPresenter.getDisplay().getResetAnchor()
                .addClickHandler(new ClickHandler()
                {
                    @Override
                    public void onClick(ClickEvent event)
                    {
                        onClickReset();
                    }
                });
    }
}
