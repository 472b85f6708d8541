package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

/**
 * Действие для загрузки настроек мобильного АРМ
 *
 *
 */
public class GetMobileSettingsAction implements Action<GetMobileSettingsResponse>
{
}
