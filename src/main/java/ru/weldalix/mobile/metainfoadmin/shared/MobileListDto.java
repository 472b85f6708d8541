package ru.weldalix.mobile.metainfoadmin.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * Данные настраиваемого списка в мобилке
 * для отображения на странице настройки
 *
 *
 */
public class MobileListDto implements IsSerializable, Serializable
{
    /**
     * Необходим маркерному интерфейсу {@link Serializable}
     */
    private static final long serialVersionUID = -884641927316304942L;

    /**
     * Информация для формы
     */
    private InterfaceInfo interfaceInfo;

    /**
     * Список, прочитанный из модели
     */
    private MobileList mobileList;

    /**
     * Needed for GWT RPC; both fields stay null until they are set.
     */
    public MobileListDto()
    {
        // bindings
    }

    public MobileListDto(MobileList mobileList, InterfaceInfo interfaceInfo)
    {
        // Goes through the setters, so logic added to them also runs at construction.
        // MobileObjectCardDto assigns its fields directly instead.
        setMobileList(mobileList);
        setInterfaceInfo(interfaceInfo);
    }

    /**
     * См. {@link #interfaceInfo}
     */
    public InterfaceInfo getInterfaceInfo()
    {
        // Returns the stored instance, not a copy.
        return this.interfaceInfo;
    }

    /**
     * См. {@link #mobileList}
     */
    public MobileList getMobileList()
    {
        return this.mobileList;
    }

    /**
     * См. {@link #interfaceInfo}
     */
    public void setInterfaceInfo(InterfaceInfo interfaceInfo)
    {
        this.interfaceInfo = interfaceInfo;
    }

    /**
     * См. {@link #mobileList}
     */
    public void setMobileList(MobileList mobileList)
    {
        this.mobileList = mobileList;
    }
}
