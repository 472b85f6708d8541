// Stand-in for the platform: the full name of an attribute, "classFqn@code".
package ru.weldalix.metainfo.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Attribute code qualified by the class fqn. The string form is "classFqn@code", e.g.
 * "serviceCall$incident@title".
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AttributeFqn implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String DELIMITER = "@";

    /**
     * The code part of an attribute fqn string; a string without "@" is a bare code and is
     * returned as is.
     */
    public static String getCode(String attrFqn)
    {
        if (attrFqn == null)
        {
            return null;
        }
        int pos = attrFqn.indexOf(DELIMITER);
        return pos < 0 ? attrFqn : attrFqn.substring(pos + 1);
    }

    public static boolean isAttributeFqn(String str)
    {
        return str != null && str.indexOf(DELIMITER) > 0;
    }

    /**
     * Parses "classFqn@code". A bare code gives an fqn without a class.
     */
    public static AttributeFqn parse(String attrFqn)
    {
        if (attrFqn == null)
        {
            return null;
        }
        int pos = attrFqn.indexOf(DELIMITER);
        return pos < 0 ? new AttributeFqn(null, attrFqn)
                : new AttributeFqn(ClassFqn.parse(attrFqn.substring(0, pos)), attrFqn.substring(pos + 1));
    }

    private ClassFqn classFqn;
    private String code;

    public AttributeFqn()
    {
    }

    public AttributeFqn(ClassFqn classFqn, String code)
    {
        this.classFqn = classFqn;
        this.code = code;
    }

    public ClassFqn getClassFqn()
    {
        return classFqn;
    }

    public String getCode()
    {
        return code;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof AttributeFqn))
        {
            return false;
        }
        AttributeFqn other = (AttributeFqn)obj;
        return (classFqn == null ? other.classFqn == null : classFqn.equals(other.classFqn))
                && (code == null ? other.code == null : code.equals(other.code));
    }

    @Override
    public int hashCode()
    {
        return (classFqn == null ? 0 : classFqn.hashCode()) * 31 + (code == null ? 0 : code.hashCode());
    }

    @Override
    public String toString()
    {
        return classFqn == null ? code : classFqn + DELIMITER + code;
    }
}
