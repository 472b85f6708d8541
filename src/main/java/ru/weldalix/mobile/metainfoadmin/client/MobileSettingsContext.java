/*
 * Holds one MobileSettingsDto and gives presenters its settings and interface info through
 * HasInterfaceInfo. Every getter reads the most recently set DTO, so setMobileSettingsDto must run
 * before any getter is called.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import java.util.Map;

import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;
import ru.weldalix.mobile.metainfoadmin.shared.MobileSettingsDto;

public class MobileSettingsContext implements HasInterfaceInfo
{
    /**
     * Replaced as a whole by setMobileSettingsDto; readers see the new DTO on their next call.
     */
    private MobileSettingsDto mobileSettingsDto;

    @Override
    public InterfaceInfo getInterfaceInfo()
    {
        return mobileSettingsDto.getInterfaceInfo();
    }

    public MobileSettings getSettings()
    {
        return mobileSettingsDto.getMobileSettings();
    }

    @Override
    public Map<String, String> getStateTitles()
    {
        return mobileSettingsDto.getInterfaceInfo().getStateTitles();
    }

    public void setMobileSettingsDto(MobileSettingsDto mobileSettingsDto)
    {
        this.mobileSettingsDto = mobileSettingsDto;
    }
}
