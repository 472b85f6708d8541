/*
 * Shows a wide OK/Cancel form for editing the filter of one mobile list. init must receive the
 * list context before the form is bound, because onBind reads the list's current filters from it.
 * onBind hands a clone of those filters, made by filterUtils, to an embedded list filter
 * presenter, so the user edits that clone. onApply validates the edit, sends it to the server
 * together with the list, then stores the returned DTO in the context, fires a refresh on the
 * context's event bus and closes the form.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.core.client.CoreGinjector;
import ru.weldalix.core.client.content.RefreshContentEvent;
import ru.weldalix.core.client.forms.FormDisplay;
import ru.weldalix.core.client.forms.OkCancelPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ListPresenterAdminActiveGinjector;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ObjectListUIContext;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;
import ru.weldalix.objectlist.client.gin.adapter.ListAdapterInitializer;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.features.filter.AdvListFilterUtils;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.filter.ListFilterPresenter;

public class EditMobileListFiltrationFormPresenter
        extends
            OkCancelPresenter<FormDisplay>
{
    /**
     * Embedded editor for the filter conditions; it is created in the constructor and bound in
     * onBind.
     */
    private ListFilterPresenter<ObjectListUIContext> listFilterPresenter;
    @Inject
    private MobileSettingsService mobileSettingsService;
    /**
     * Set only through init; it stays null until init is called.
     */
    private MobileListContext context;
    @Inject
    private AdvListFilterUtils filterUtils;

    @Inject
    public EditMobileListFiltrationFormPresenter(
            CoreGinjector.FormDisplayFactory formDisplayFactory,
            WidgetResources widgetResources, EventBus eventBus,
            ListPresenterAdminActiveGinjector injector,
            ListAdapterInitializer<UIContext> initializer,
            MobileSettingsMessages messages)
    {
        super(formDisplayFactory.create(widgetResources.additional().wide(), messages.editFiltration()),
                eventBus);
        // The injector is prepared by the initializer before the filter presenter is taken from
        // it.
        initializer.init(injector);
        listFilterPresenter = injector.listFilterPresenter();
    }

    public void onApply()
    {
        // An invalid filter ends the apply here; the form stays open and nothing is sent.
        if (!listFilterPresenter.validate())
        {
            return;
        }
        // Processing state stays on until the success handler destroys the form.
        getDisplay().startProcessing();
        // The editor returns its content as a general type, so it is cast to the ListFilter type
        // the service call expects.
        ListFilter listFilter = (ListFilter)listFilterPresenter.getContent();
        mobileSettingsService.editListFiltration(context.getContent(), listFilter,
                new BasicCallback<MobileListDto>()
                {
                    @Override
                    public void handleSuccess(MobileListDto dto)
                    {
                        // The saved DTO replaces the old one before the refresh event goes out, so
                        // listeners of that event read the updated list from the context.
                        context.setDto(dto);
                        context.getEventBus().fireEvent(new RefreshContentEvent(
                                dto.getMobileList()));
                        getDisplay().destroy();
                    }
                });
    }

    /**
     * Must come before bind: onBind and onApply both call context.getContent(), which fails with a
     * NullPointerException while context is null.
     */
    public void init(MobileListContext context)
    {
        this.context = context;
    }

    @Override
    protected void onBind()
    {
        super.onBind();
        getDisplay().setContent(listFilterPresenter.getDisplay());
        // The clone lets the editor change its own filter object rather than the one held by the
        // list in the context.
        ListFilter listFilter = filterUtils.cloneListFilter(context.getContent().getFiltersForClient());
        listFilterPresenter.init(listFilter, context);
        // Tools are hidden before bind, so the form shows only the filter conditions.
        listFilterPresenter.hideTools();
        listFilterPresenter.bind();
        getDisplay().display();
    }
}
