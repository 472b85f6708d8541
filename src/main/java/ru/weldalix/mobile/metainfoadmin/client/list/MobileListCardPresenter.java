/*
 * Runs the admin page for one mobile list. init stores the place, and onBind adds a tab,
 * subscribes to card refresh events and starts a chain of three server calls: the list DTO by
 * UUID, then the metaclass of the list's class, then all attributes of that metaclass. Only after
 * the last call returns are the properties, filtration, sort and attributes presenters given the
 * shared context, bound and added to the tab; refreshDisplay then sets the title and refreshes all
 * four. Each stage of the chain fills in more of the same context, which the children then read.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.gwt.event.shared.EventBus;

import java.util.Collection;

import javax.inject.Inject;

import ru.weldalix.core.client.DisplayHolder;
import ru.weldalix.core.client.activity.ActivityPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfoadmin.client.AdminTabDisplay;
import ru.weldalix.metainfoadmin.client.AdminTabPresenter;
import ru.weldalix.mobile.metainfoadmin.client.MobileAppPlace;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.client.RefreshCardEvent;
import ru.weldalix.mobile.metainfoadmin.client.RefreshCardHandler;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;

public class MobileListCardPresenter extends AdminTabPresenter
        implements
            ActivityPresenter<MobileListCardPlace>
{
    /**
     * Set by init; onBind reads its UUID, so init must be called first.
     */
    private MobileListCardPlace place;
    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MetainfoUtils metainfoUtils;
    @Inject
    private MetainfoServiceAsync metainfoService;
    @Inject
    private DisplayHolder displayHolder;
    /**
     * One context per presenter, shared by every child presenter; its own event bus is separate
     * from the one passed to the constructor.
     */
    private MobileListContext context = new MobileListContext();

    @Inject
    public MobileListCardPresenter(AdminTabDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    public void init(MobileListCardPlace place)
    {
        this.place = place;
    }

    public String mayStop()
    {
        return null;
    }

    @Override
    public void refreshDisplay()
    {
        super.refreshDisplay();
        // Reads the caption from the DTO in the context, so the DTO must already be loaded. For a
        // caption "Tasks" the title becomes the localized word for list followed by "Tasks" in
        // double quotes.
        String listTitle = metainfoUtils.getLocalizedValue(context
                .getContent()
                .getCaption());
        getDisplay().setTitle(messages.list() + " \"" + listTitle + "\"");
        // Children are refreshed after the title, each from the same context.
        propertiesPresenter.refreshDisplay();
        filtrationPresenter.refreshDisplay();
        sortPresenter.refreshDisplay();
        attributesPresenter.refreshDisplay();
    }

    @Inject
    private MobileListPropertiesPresenter propertiesPresenter;
    @Inject
    private MobileListFiltrationPresenter filtrationPresenter;
    @Inject
    private MobileListSortPresenter sortPresenter;
    @Inject
    private MobileListAttributesPresenter attributesPresenter;

    @Override
    protected void onBind()
    {
        super.onBind();
        // The tab has an empty title and uses "MobileList" as its identifier; children are added
        // to displayHolder later, once the data has loaded.
        getDisplay().addTabDisplay("", displayHolder, "MobileList");
        // Any RefreshCardEvent fired on the context's event bus redraws the whole card, including
        // every child presenter.
        context.getEventBus().addHandler(RefreshCardEvent.getType(),
                new RefreshCardHandler()
                {
                    @Override
                    public void onRefreshCard(RefreshCardEvent event)
                    {
                        refreshDisplay();
                    }
                });
        // The place's UUID selects which list is loaded; the rest of the setup continues in
        // haveMobileList.
        mobileSettingsService.getMobileObjectList(place.getUuid(),
                new BasicCallback<MobileListDto>()
                {
                    @Override
                    public void handleSuccess(MobileListDto dto)
                    {
                        haveMobileList(dto);
                    }
                });
    }

    private void bindChildPresenters()
    {
        // The back link leads to the mobile application page.
        prevPageLinkPresenter.bind(messages.toMobileAppPage(),
                new MobileAppPlace(), true, false);
        // Each child's display is added to the holder, then the child receives the shared context
        // through init before its bind call.
        displayHolder.add(propertiesPresenter.getDisplay());
        propertiesPresenter.init(context);
        propertiesPresenter.bind();
        displayHolder.add(filtrationPresenter.getDisplay());
        filtrationPresenter.init(context);
        filtrationPresenter.bind();
        displayHolder.add(sortPresenter.getDisplay());
        sortPresenter.init(context);
        sortPresenter.bind();
        displayHolder.add(attributesPresenter.getDisplay());
        attributesPresenter.init(context);
        attributesPresenter.bind();
    }

    private void haveMobileList(MobileListDto dto)
    {
        // The DTO is stored first so the steps that follow and the child presenters can read the
        // list from the context.
        context.setDto(dto);
        // The class of the list's objects drives the next request; its metaclass is needed to
        // fetch that class's attributes.
        metainfoService.getMetaClass(dto.getMobileList().getFqnOfClass(),
                new BasicCallback<MetaClass>()
                {
                    @Override
                    public void handleSuccess(MetaClass metaClass)
                    {
                        context.setMetaInfo(metaClass);
                        metainfoService.getAllAttributes(metaClass.getFqn(),
                                new BasicCallback<Collection<Attribute>>()
                                {
                                    @Override
                                    public void handleSuccess(
                                            Collection<Attribute> attributes)
                                    {
                                        // The attributes are stored before the children are bound,
                                        // so every child sees the full context.
                                        context.setAttributes(attributes);
                                        // Children must be bound before refreshDisplay, since it
                                        // refreshes each of them.
                                        bindChildPresenters();
                                        refreshDisplay();
                                    }
                                });
                    }
                });
    }
}
