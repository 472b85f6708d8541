// Stand-in for the platform: metainfo export and import through every MetainfoTransfer bean.
package ru.weldalix.host.ops;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import ru.weldalix.core.server.export.MetainfoTransfer;

/**
 * The export is one XML document: {@code <metainfo>} holds a {@code <part type="value class">} for
 * each transfer that has something to export, with the value written by JAXB (the context of the
 * value class's package, as the meta storage writes it). Import hands each part to its transfer.
 */
@Component
public class MetainfoExchange
{
    private static final String ROOT = "metainfo";
    private static final String PART = "part";
    private static final String TYPE = "type";

    private final Map<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<>();

    @Inject
    private List<MetainfoTransfer<?>> transfers;

    public String exportMetainfo() throws Exception
    {
        Document document = newFactory().newDocumentBuilder().newDocument();
        Element root = document.createElement(ROOT);
        document.appendChild(root);
        for (MetainfoTransfer<?> transfer : transfers)
        {
            if (transfer.hasExportObject())
            {
                Class<?> type = transfer.getValueClass();
                Element part = document.createElement(PART);
                part.setAttribute(TYPE, type.getName());
                root.appendChild(part);
                getContext(type).createMarshaller().marshal(transfer.exportObject(type.getSimpleName()), part);
            }
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }

    /** Imports every part of an export; a part no transfer takes refuses the import. */
    public void importMetainfo(String xml) throws Exception
    {
        Document document = newFactory().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Element root = document.getDocumentElement();
        if (!ROOT.equals(root.getTagName()))
        {
            throw new HostOperationException(400, "Not a metainfo export: <" + root.getTagName() + ">");
        }
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element && PART.equals(node.getNodeName()))
            {
                importPart((Element)node);
            }
        }
    }

    private <T> void importPart(Element part) throws JAXBException
    {
        MetainfoTransfer<T> transfer = findTransfer(part.getAttribute(TYPE));
        Node value = part.getFirstChild();
        while (value != null && !(value instanceof Element))
        {
            value = value.getNextSibling();
        }
        if (value == null)
        {
            throw new HostOperationException(400, "Empty part " + part.getAttribute(TYPE));
        }
        Class<T> type = transfer.getValueClass();
        transfer.importObject(getContext(type).createUnmarshaller().unmarshal(value, type).getValue());
    }

    @SuppressWarnings("unchecked")
    private <T> MetainfoTransfer<T> findTransfer(String type)
    {
        for (MetainfoTransfer<?> transfer : transfers)
        {
            if (transfer.getValueClass().getName().equals(type))
            {
                return (MetainfoTransfer<T>)transfer;
            }
        }
        throw new HostOperationException(400, "No transfer imports " + type);
    }

    private JAXBContext getContext(Class<?> type) throws JAXBException
    {
        JAXBContext context = contexts.get(type);
        if (context == null)
        {
            context = JAXBContext.newInstance(type.getPackage().getName(), type.getClassLoader());
            contexts.put(type, context);
        }
        return context;
    }

    private static DocumentBuilderFactory newFactory() throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // JAXB reads the xsi:type of untyped values (filter values) only from a namespace-aware DOM.
        factory.setNamespaceAware(true);
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory;
    }
}
