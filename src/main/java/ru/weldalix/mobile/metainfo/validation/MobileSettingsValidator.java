package ru.weldalix.mobile.metainfo.validation;

import ru.weldalix.metainfo.shared.mobile.MobileSettings;

/**
 * The implementation shown here throws FxException at the first content that fails a check.
 */
public interface MobileSettingsValidator
{

    /**
     * Валидировать настройки мобильного приложения.
     * 
     * @param settings настройки для валидации
     */
    void validate(MobileSettings settings);
}
