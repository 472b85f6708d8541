/*
 * Client module that registers the mobile admin pages when it starts. It maps three places to
 * providers of their async activities and adds the mobile history mapper so those places have URL
 * tokens. It then adds a mobile application entry to the system settings list that opens
 * MobileAppPlace.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.core.client.GWT;
import com.google.inject.Provider;

import javax.inject.Inject;

import ru.weldalix.admin.client.settings.SettingsItem;
import ru.weldalix.admin.client.settings.SettingsRegistry;
import ru.weldalix.core.client.AbstractModule;
import ru.weldalix.core.client.activity.ActivityFactory;
import ru.weldalix.core.client.activity.AsyncActivity;
import ru.weldalix.core.client.activity.DefaultActivityCheck;
import ru.weldalix.core.client.activity.PlaceHistoryMapperRegistry;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardPlace;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardPresenter;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListCardPlace;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListCardPresenter;

/**
 * Реализация модуля мобильного приложения для аднминки
 */
public class MobileAdminModuleImpl extends AbstractModule implements MobileAdminModule
{
    @Inject
    private ActivityFactory activityFactory;

    @Inject
    private PlaceHistoryMapperRegistry placeHistoryMapperRegistry;

    @Inject
    private SettingsRegistry settingsSegistry;

    @Inject
    private MobileSettingsMessages messages;

    @Inject
    private Provider<AsyncActivity<MobileAppSettingsPresenter, DefaultActivityCheck>> mobileAppSettingsPresenterProvider;

    @Inject
    private Provider<AsyncActivity<MobileListCardPresenter, DefaultActivityCheck>> mobileListCardPresenterProvider;

    @Inject
    private Provider<AsyncActivity<MobileObjectCardPresenter, DefaultActivityCheck>> mobileObjectCardPresenterProvider;

    /** {@inheritDoc} */
    @Override
    public String getCode()
    {
        // Code that identifies this module among client modules.
        return "mobile-api";
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractModule#start(ReadyState)
     */
    @Override
    protected void start(ReadyState readyState)
    {
        // Places are registered before the settings entry that links to MobileAppPlace.
        initPlaces();
        initSettings();
    }

    /** Регистрация мест для мобильного приложения */
    private void initPlaces()
    {
        // Each place class is tied to a provider of its presenter activity rather than to a ready
        // instance.
        activityFactory.register(MobileAppPlace.class, mobileAppSettingsPresenterProvider);
        activityFactory.register(MobileListCardPlace.class, mobileListCardPresenterProvider);
        activityFactory.register(MobileObjectCardPlace.class, mobileObjectCardPresenterProvider);
        // GWT.create instantiates the mapper through deferred binding, and the registry then uses
        // it for these places' tokens.
        placeHistoryMapperRegistry.register(
            GWT.<MobilePlaceHistoryMapper> create(MobilePlaceHistoryMapper.class));
    }

    /** Регистрация настроек приложения для страницы системных настроек */
    private void initSettings()
    {
        // Sorting after adding keeps the system settings list ordered with the new entry in its
        // place.
        settingsSegistry.addSystemSettings(new SettingsItem(messages.mobileApplication(), "", MobileAppPlace.INSTANCE));
        settingsSegistry.sortSystemSettings();

    }

}
