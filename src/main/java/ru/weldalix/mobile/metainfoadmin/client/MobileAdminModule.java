package ru.weldalix.mobile.metainfoadmin.client;

import com.google.inject.ImplementedBy;

import ru.weldalix.core.client.Module;

/**
 * Модуль мобильного приложения для админки
 */
@ImplementedBy(MobileAdminModuleImpl.class)
public interface MobileAdminModule extends Module
{
}
