/*
 * Builds the mobile application tab in the admin interface, loads the mobile settings from the
 * server and then hands them to two child presenters, one for object lists and one for object
 * cards. One MobileSettingsContext instance is shared with both children, so they see the same
 * settings object. The children are created and bound only after the settings reply arrives.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.core.client.DisplayHolder;
import ru.weldalix.core.client.activity.ActivityPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.metainfoadmin.client.AdminTabDisplay;
import ru.weldalix.metainfoadmin.client.AdminTabPresenter;
import ru.weldalix.mobile.metainfoadmin.shared.MobileSettingsDto;

public class MobileAppSettingsPresenter extends AdminTabPresenter implements ActivityPresenter<MobileAppPlace>
{
    @Inject
    private MobileSettingsMessages messages;

    @Inject
    private DisplayHolder displayHolder;

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Inject
    private MobileObjectListsPresenter avalibleListsPresenter;

    @Inject
    private MobileObjectCardsPresenter mobileCardsPresenter;

    /**
     * Created once per presenter and passed to both children, which read the loaded settings
     * through it.
     */
    private MobileSettingsContext context = new MobileSettingsContext();

    /**
     * Конструктор.
     */
    @Inject
    public MobileAppSettingsPresenter(AdminTabDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init(MobileAppPlace place)
    {
    }

    /**
     * {@inheritDoc}
     */
    public String mayStop()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onBind()
    {
        super.onBind();
        getDisplay().setTitle(messages.mobileApplication());
        // The tab holds displayHolder, so anything added to the holder later appears inside this
        // tab.
        getDisplay().addTabDisplay("", displayHolder, "MobileApp");

        mobileSettingsService.getMobileSettings(new BasicCallback<MobileSettingsDto>()
        {
            @Override
            public void handleSuccess(MobileSettingsDto dto)
            {
                // The settings are stored before the children are bound, because their init reads
                // them from the context.
                context.setMobileSettingsDto(dto);
                bindChildPresenters();
            }
        });
    }

    /**
     * Sets up the lists presenter first and the cards presenter second, which fixes their order in
     * the holder. Each child gets init(context) before bind(), so the context is in place when the
     * child binds.
     */
    private void bindChildPresenters()
    {
        displayHolder.add(avalibleListsPresenter.getDisplay());
        avalibleListsPresenter.init(context);
        avalibleListsPresenter.bind();

        displayHolder.add(mobileCardsPresenter.getDisplay());
        mobileCardsPresenter.init(context);
        mobileCardsPresenter.bind();
    }
}
