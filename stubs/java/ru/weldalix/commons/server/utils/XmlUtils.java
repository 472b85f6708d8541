// Stand-in for the platform: JAXB marshalling of storage objects to and from XML text.
package ru.weldalix.commons.server.utils;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;

@Component
public class XmlUtils
{
    private final Map<String, JAXBContext> contexts = new ConcurrentHashMap<>();

    /** Writes the object as formatted XML with the JAXB context of the given package(s). */
    public String toXml(Object value, String jaxbPackage)
    {
        try
        {
            Marshaller marshaller = getContext(jaxbPackage).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            StringWriter writer = new StringWriter();
            marshaller.marshal(value, writer);
            return writer.toString();
        }
        catch (JAXBException e)
        {
            throw new FxException("Can't write XML: " + e, e);
        }
    }

    /** Reads an object written by {@link #toXml}. */
    public Object fromXml(String xml, String jaxbPackage)
    {
        try
        {
            return getContext(jaxbPackage).createUnmarshaller().unmarshal(new StringReader(xml));
        }
        catch (JAXBException e)
        {
            throw new FxException("Can't read XML: " + e, e);
        }
    }

    private JAXBContext getContext(String jaxbPackage) throws JAXBException
    {
        JAXBContext context = contexts.get(jaxbPackage);
        if (context == null)
        {
            context = JAXBContext.newInstance(jaxbPackage, XmlUtils.class.getClassLoader());
            contexts.put(jaxbPackage, context);
        }
        return context;
    }
}
