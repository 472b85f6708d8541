// Stand-in for the platform: a text in one language.
package ru.weldalix.metainfo.shared.ui;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class LocalizedString implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute
    private String lang;
    @XmlValue
    private String value;

    public LocalizedString()
    {
    }

    public LocalizedString(String lang, String value)
    {
        this.lang = lang;
        this.value = value;
    }

    public String getLang()
    {
        return lang;
    }

    public String getValue()
    {
        return value;
    }

    public void setLang(String lang)
    {
        this.lang = lang;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return lang + ":" + value;
    }
}
