/*
 * Pairs the mobile settings with an InterfaceInfo that holds the titles and attributes the form
 * needs, so both travel in one object under either GWT or Java serialization.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import ru.weldalix.metainfo.shared.mobile.MobileSettings;

/**
 * Настройки мобильного АРМ, пригодные для клиентской части
 *
 *
 */
public class MobileSettingsDto implements IsSerializable, Serializable
{
    /**
     * UID для {@link Serializable}
     */
    private static final long serialVersionUID = -7302800219253152435L;

    private MobileSettings mobileSettings;

    private InterfaceInfo interfaceInfo;

    /**
     * Leaves both fields null. With no setters, values otherwise come only from the two-argument
     * constructor, which keeps the passed references without copying.
     */
    public MobileSettingsDto()
    {
    }

    public MobileSettingsDto(MobileSettings mobileSettings, InterfaceInfo interfaceInfo)
    {
        this.mobileSettings = mobileSettings;
        this.interfaceInfo = interfaceInfo;
    }

    /**
     * См. {@link #interfaceInfo}
     */
    public InterfaceInfo getInterfaceInfo()
    {
        return this.interfaceInfo;
    }

    /**
     * См. {@link #mobileSettings}
     */
    public MobileSettings getMobileSettings()
    {
        return this.mobileSettings;
    }
}
