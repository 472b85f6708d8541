// Stand-in for the platform: one step of an attribute chain, an attribute code on a class.
package ru.weldalix.metainfo.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class AttrReference implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private ClassFqn classFqn;
    private String attrCode;

    public AttrReference()
    {
    }

    public AttrReference(ClassFqn classFqn, String attrCode)
    {
        this.classFqn = classFqn;
        this.attrCode = attrCode;
    }

    public String getAttrCode()
    {
        return attrCode;
    }

    public ClassFqn getClassFqn()
    {
        return classFqn;
    }

    public void setAttrCode(String attrCode)
    {
        this.attrCode = attrCode;
    }

    public void setClassFqn(ClassFqn classFqn)
    {
        this.classFqn = classFqn;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof AttrReference))
        {
            return false;
        }
        AttrReference other = (AttrReference)obj;
        return (classFqn == null ? other.classFqn == null : classFqn.equals(other.classFqn))
                && (attrCode == null ? other.attrCode == null : attrCode.equals(other.attrCode));
    }

    @Override
    public int hashCode()
    {
        return (classFqn == null ? 0 : classFqn.hashCode()) * 31 + (attrCode == null ? 0 : attrCode.hashCode());
    }

    @Override
    public String toString()
    {
        return classFqn + AttributeFqn.DELIMITER + attrCode;
    }
}
