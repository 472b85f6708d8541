/*
 * Holds the single flag for an object card's files section; ObjectCard starts with a disabled
 * instance and swaps a null argument for one, so a card always has this object.
 */
package ru.weldalix.metainfo.shared.mobile.cards;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Whether an object card offers the files section.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FilesSettings implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute
    private boolean enabled;

    public FilesSettings()
    {
    }

    /**
     * Null counts as disabled.
     */
    public FilesSettings(Boolean enabled)
    {
        // A null Boolean yields false rather than failing on unboxing.
        this.enabled = Boolean.TRUE.equals(enabled);
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
