package ru.weldalix.mobile.metainfoadmin.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;

/**
 * Карточка мобилки для отображения
 * на странице с настройкой
 *
 *
 */
public class MobileObjectCardDto implements IsSerializable, Serializable
{
    /**
     * UID необходим маркерному интерфейсу {@link Serializable}
     */
    private static final long serialVersionUID = -3238520045063895670L;

    /**
     * Настроечная мобильная карточка для отображения
     */
    private ObjectCard objectCard;

    /**
     * Информация, необходимая для заполнения формы
     */
    private InterfaceInfo interfaceInfo;

    /**
     * Needed for GWT RPC; both fields stay null until the setters or deserialization fill them.
     */
    public MobileObjectCardDto()
    {
        // Serializable
    }

    public MobileObjectCardDto(ObjectCard objectCard, InterfaceInfo interfaceInfo)
    {
        // Assigns the fields directly, so logic added to the setters does not run here.
        this.objectCard = objectCard;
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
     * См. {@link #objectCard}
     */
    public ObjectCard getObjectCard()
    {
        // Returns the stored card, not a copy; changes to it affect this DTO.
        return this.objectCard;
    }

    /**
     * См. {@link #interfaceInfo}
     */
    public void setInterfaceInfo(InterfaceInfo interfaceInfo)
    {
        this.interfaceInfo = interfaceInfo;
    }

    /**
     * См. {@link #objectCard}
     */
    public void setObjectCard(ObjectCard objectCard)
    {
        this.objectCard = objectCard;
    }
}
