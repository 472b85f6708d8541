/*
 * Holds the single flag for an object card's comments section, written to XML as an enabled
 * attribute and carried over GWT-RPC; it has no setter, so JAXB fills the field directly.
 */
package ru.weldalix.metainfo.shared.mobile.cards;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Whether an object card offers the comments section.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CommentsSettings implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute
    private boolean enabled;

    public CommentsSettings()
    {
    }

    /**
     * Null counts as disabled.
     */
    public CommentsSettings(Boolean enabled)
    {
        // Only an explicit true enables; null gives false instead of an unboxing
        // NullPointerException.
        this.enabled = Boolean.TRUE.equals(enabled);
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
