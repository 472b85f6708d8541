/*
 * Wraps a MobileSettingsDto as the result of GetMobileSettingsAction.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Result;

/**
 * Ответ на {@link GetMobileSettingsAction}
 */
public class GetMobileSettingsResponse implements Result
{
    private MobileSettingsDto mobileSettingsDto;

    public GetMobileSettingsResponse()
    {
    }

    public GetMobileSettingsResponse(MobileSettingsDto mobileSettingsDto)
    {
        this.mobileSettingsDto = mobileSettingsDto;
    }

    /**
     * Returns the wrapped MobileSettingsDto itself, not the MobileSettings inside it; call
     * getMobileSettings on that dto to reach those.
     */
    public MobileSettingsDto getMobileSettings()
    {
        return this.mobileSettingsDto;
    }
}
