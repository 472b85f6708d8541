/*
 * Shows the admin tab page for one mobile object card. It loads the card's DTO by the place's
 * UUID, stores it in a context, and then binds a properties presenter and an attributes presenter
 * to that shared context. A card refresh event fired on the context's own bus redraws the page and
 * both sub-presenters.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.core.client.DisplayHolder;
import ru.weldalix.core.client.activity.ActivityPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.metainfoadmin.client.AdminTabDisplay;
import ru.weldalix.metainfoadmin.client.AdminTabPresenter;
import ru.weldalix.mobile.metainfoadmin.client.MobileAppPlace;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.client.RefreshCardEvent;
import ru.weldalix.mobile.metainfoadmin.client.RefreshCardHandler;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;

public class MobileObjectCardPresenter extends AdminTabPresenter implements ActivityPresenter<MobileObjectCardPlace>
{
    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private DisplayHolder displayHolder;
    @Inject
    private MobileObjectCardPropertiesPresenter propertiesPresenter;
    @Inject
    private MobileObjectCardAttributesPresenter attributesPresenter;
    
    private MobileObjectCardPlace place;
    /**
     * One context per page presenter, shared by both sub-presenters; it holds no DTO until the
     * load completes.
     */
    private MobileObjectCardContext context = new MobileObjectCardContext();
    
    @Inject
    public MobileObjectCardPresenter(AdminTabDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    public void init(MobileObjectCardPlace place)
    {
        // init must run before onBind, which reads this place's UUID.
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
        // A refresh cascades to both sub-presenters after the tab itself has been refreshed.
        propertiesPresenter.refreshDisplay();
        attributesPresenter.refreshDisplay();

    }

    @Override
    protected void onBind()
    {
        super.onBind();
        getDisplay().setTitle(messages.card());
        getDisplay().addTabDisplay("", displayHolder, "MobileObjectCard");
        prevPageLinkPresenter.bind(messages.toMobileAppPage(), new MobileAppPlace(), true, false);
        // Refresh events are heard only on the context's bus, not on the application bus passed to
        // the constructor.
        context.getEventBus().addHandler(RefreshCardEvent.getType(), new RefreshCardHandler()
        {
            @Override
            public void onRefreshCard(RefreshCardEvent event)
            {
                refreshDisplay();
            }
        });
        
        // Only handleSuccess is overridden, so if the load fails haveObjectCardDto never runs and
        // no sub-presenter is added.
        mobileSettingsService.getObjectCardDto(place.getUuid(), new BasicCallback<MobileObjectCardDto>()
        {
            @Override
            public void handleSuccess(MobileObjectCardDto dto)
            {
                haveObjectCardDto(dto);
            }
        });
    }

    private void haveObjectCardDto(MobileObjectCardDto dto)
    {
        // The DTO is stored first, so the context is already filled when each sub-presenter
        // receives it in init and reads it in bind.
        context.setDto(dto);
        
        displayHolder.add(propertiesPresenter.getDisplay());
        propertiesPresenter.init(context);
        propertiesPresenter.bind();
        
        displayHolder.add(attributesPresenter.getDisplay());
        attributesPresenter.init(context);
        attributesPresenter.bind();
    }
    
}
