package ru.weldalix.metainfo.shared.mobile;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * An attribute shown by a mobile list or card: the attribute code and how it is presented.
 * Attributes are equal when they have the same uuid, whatever their other values, so an edited
 * copy finds the stored one. An attribute without a uuid (a new one) equals only itself.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MobileAttribute implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * A probe that equals the attribute with this uuid, for List.indexOf and List.remove.
     */
    public static MobileAttribute withUuid(String uuid)
    {
        return new MobileAttribute(uuid, null, null);
    }

    private String uuid;
    private String code;
    /** Stored settings without a presentation show the title. */
    private PresentationType presentation = PresentationType.WITH_TITLE;

    public MobileAttribute()
    {
    }

    public MobileAttribute(String uuid, String code, PresentationType presentation)
    {
        this.uuid = uuid;
        this.code = code;
        this.presentation = presentation;
    }

    public String getCode()
    {
        return code;
    }

    public PresentationType getPresentation()
    {
        return presentation;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        return uuid != null && obj instanceof MobileAttribute && uuid.equals(((MobileAttribute)obj).uuid);
    }

    @Override
    public int hashCode()
    {
        return uuid == null ? super.hashCode() : uuid.hashCode();
    }

    @Override
    public String toString()
    {
        return "MobileAttribute[" + uuid + ", " + code + ", " + presentation + "]";
    }
}
