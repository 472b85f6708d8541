/*
 * Shows and edits the sort settings of a mobile list through an embedded `ListSortPresenter`,
 * saving every change to the server. `init` must be called before `bind`. `onBind` embeds the
 * inner widget, configures it, replaces its reset action with a confirmed one, and subscribes to
 * `ComplexSortChangedEvent` on the context's bus, which is where saving happens. A reset sets an
 * empty sort and fires that same event, so it is saved through the normal path. `refreshDisplay`
 * reloads the list's client sort from the context into the inner presenter.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.common.collect.Maps;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.GwtEvent;

import javax.inject.Inject;

import ru.weldalix.core.client.common.DialogCallback;
import ru.weldalix.core.client.common.Dialogs;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.mvp.BasicPresenter;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfoadmin.client.attributes.SimpleInfoDisplay;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsService;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.features.sort.ComplexSortChangedEvent;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.features.sort.ComplexSortChangedEventHandler;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.sort.ListSortPresenter;

/**
 * Презентер страницы настройки сортировки на материнской карточке списка в мобильной версии.
 * 
 */
public class MobileListSortPresenter extends BasicPresenter<SimpleInfoDisplay>
{

    @Inject
    private ListSortPresenter<MobileListContext> listSortPresenter;
    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private Dialogs dialogs;
    @Inject
    private MetainfoUtils metainfoUtils;
    
    /**
     * Set by `init`; read in `onBind`, `refreshDisplay` and the handlers, so it must be present
     * before binding.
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
    public MobileListSortPresenter(SimpleInfoDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * Инициализирует презентер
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
        // The context's client sort is set as content first, then metainfo is loaded and the
        // widget redrawn, so any unsaved edit in the inner presenter is replaced.
        listSortPresenter.setContent(context.getContent().getSortForClient());
        listSortPresenter.initMetainfo();
        listSortPresenter.refreshDisplay();
    }

    @Override
    protected void onBind()
    {
        getDisplay().setTitle(messages.sort());
        // A font size of 1em makes the sort widget use its parent's text size.
        listSortPresenter.getDisplay().asWidget().getElement().getStyle().setFontSize(1, Style.Unit.EM);
        getDisplay().addWidget(listSortPresenter.getDisplay().asWidget());

        // The inner presenter is initialized twice before binding: once with an empty map, then
        // with the list's client sort and the context.
        listSortPresenter.init(Maps.newHashMap());
        listSortPresenter.init(context.getContent().getSortForClient(), context);
        // Empty settings are allowed; the reset handler below sets an empty `ListSort` as content.
        listSortPresenter.setAllowEmptySettings(true);
        // Replaces the inner presenter's reset action with one that first asks for confirmation
        // naming the list.
        listSortPresenter.setCustomResetClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                final String listTitle = metainfoUtils.getLocalizedValue(context.getContent().getCaption());
                dialogs.question(messages.confirmSortReset(),
                        messages.confirmSortResetQuestion(listTitle), new DialogCallback()
                {
                    @Override
                    public void handleSuccess(Dialogs.DialogResult result)
                    {
                        // The dialog is hidden for any button; only YES changes the sort.
                        result.getWidget().hide();
                        if(!Dialogs.Buttons.YES.equals(result.getButtons()))
                        {
                            return;
                        }
                        // Reset only changes the inner content; the event fired next triggers the
                        // save handler, which persists the empty sort and updates the context on
                        // success.
                        listSortPresenter.setContent(new ListSort());
                        context.getEventBus().fireEvent(
                                new ComplexSortChangedEvent());
                    }
                });
            }
        });
        // Bound after all configuration above, so the custom reset handler and empty-settings flag
        // are in place at bind time.
        listSortPresenter.bind();

        // Every sort change on the context bus saves the inner presenter's current sort. The
        // display shows processing during the call, and the context's client sort is updated only
        // once the server confirms; a failure ends processing and shows the saved sort again.
        // The handler is removed on unbind.
        registerHandler(context.getEventBus().addHandler(ComplexSortChangedEvent.getType(),
                new ComplexSortChangedEventHandler()
                {
                    @Override
                    public void onComplextSortChanged(ComplexSortChangedEvent event)
                    {
                        listSortPresenter.getDisplay().startProcessing();
                        mobileSettingsService.editListSort(
                                context.getContent(),
                                (ListSort)listSortPresenter.getContent(), new BasicCallback<Void>()
                                {
                                    @Override
                                    public void handleSuccess(Void result)
                                    {
                                        // The same content object that was sent becomes the list's
                                        // client sort, so the next `refreshDisplay` shows it.
                                        context.getContent().setSortForClient(
                                                (ListSort)listSortPresenter.getContent());
                                        listSortPresenter.getDisplay().stopProcessing();
                                        listSortPresenter.refreshDisplay();
                                    }

                                    @Override
                                    public void handleFailure(Throwable t)
                                    {
                                        super.handleFailure(t);
                                        listSortPresenter.getDisplay().stopProcessing();
                                        // This outer `refreshDisplay` reloads the context's
                                        // unchanged client sort, replacing the edit that failed to
                                        // save.
                                        refreshDisplay();
                                    }
                                });
                    }
                }));

        // Initial render, done after the handler is registered.
        refreshDisplay();
    }
}
