package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.inject.client.GinModules;
import com.google.gwt.inject.client.Ginjector;

/**
 * Сниппет GIN
 */
@GinModules(MobileGinModule.class)
public interface MobileAdminGinjector extends Ginjector
{
    /**
     * Получить модуль мобильного приложения
     * @return {@link MobileAdminModule}
     */
    MobileAdminModule mobileAdminModule();
}
