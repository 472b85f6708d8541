// Stand-in for the platform: writes objects of one meta-storage type as JAXB XML and reads them back.
package ru.weldalix.core.server.metastorage;

import ru.weldalix.commons.server.utils.XmlUtils;

public class JaxbStorageSerializer<T>
{
    private String metaStorageType;
    private String jaxbPackage;
    private XmlUtils xmlUtils;

    public String getMetaStorageType()
    {
        return metaStorageType;
    }

    public void setMetaStorageType(String metaStorageType)
    {
        this.metaStorageType = metaStorageType;
    }

    public void setJaxbPackage(String jaxbPackage)
    {
        this.jaxbPackage = jaxbPackage;
    }

    public void setXmlUtils(XmlUtils xmlUtils)
    {
        this.xmlUtils = xmlUtils;
    }

    public String serialize(T value)
    {
        return xmlUtils.toXml(value, jaxbPackage);
    }

    @SuppressWarnings("unchecked")
    public T deserialize(String xml)
    {
        return (T)xmlUtils.fromXml(xml, jaxbPackage);
    }
}
