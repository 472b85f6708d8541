// Stand-in for the platform: reads attribute values of business objects in the form of the attribute's type.
package ru.weldalix.core.server.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.server.filestorage.FileDao;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.host.bo.HostObject;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.AttributeType;

/**
 * Links read as the linked objects (unknown uuids are skipped), files as File objects, back links
 * as the objects whose linking attribute holds this one, "metaClass" as the object's fqn, "UUID"
 * as its uuid; everything else as stored.
 */
@Component
public class AccessorHelper
{
    /** Reads one attribute of an object. */
    public interface Accessor
    {
        Object get(IUUIDIdentifiable object, Attribute attribute);
    }

    @Inject
    private DaoFactory daoFactory;
    @Inject
    private FileDao fileDao;

    private final Accessor accessor = new Accessor()
    {
        @Override
        public Object get(IUUIDIdentifiable object, Attribute attribute)
        {
            return read((HostObject)object, attribute);
        }
    };

    public Accessor getAccessor(Attribute attribute)
    {
        return accessor;
    }

    private Object read(HostObject object, Attribute attribute)
    {
        String code = attribute.getCode();
        String type = attribute.getType().getCode();
        if ("UUID".equals(code))
        {
            return object.getUUID();
        }
        if ("metaClass".equals(code) || "metaClass".equals(type))
        {
            return object.getMetaClass();
        }
        Object stored = object.getValue(code);
        switch (type)
        {
            case "object":
            case "catalogItem":
                return stored == null ? null : daoFactory.getObject((String)stored);
            case "boLinks":
            case "catalogItemSet":
                return resolve(stored);
            case "file":
                List<Object> files = new ArrayList<>();
                for (String uuid : uuids(stored))
                {
                    if (fileDao.get(uuid) != null)
                    {
                        files.add(fileDao.get(uuid));
                    }
                }
                return files;
            case "backBOLinks":
                return backLinks(object, (String)attribute.getType().getProperty(AttributeType.BACK_LINK_ATTR));
            default:
                return stored;
        }
    }

    private List<Object> resolve(Object stored)
    {
        List<Object> result = new ArrayList<>();
        for (String uuid : uuids(stored))
        {
            HostObject linked = daoFactory.getObject(uuid);
            if (linked != null)
            {
                result.add(linked);
            }
        }
        return result;
    }

    /** The objects whose attribute "class@code" links to the object. */
    private List<Object> backLinks(HostObject object, String linkAttr)
    {
        List<Object> result = new ArrayList<>();
        if (linkAttr == null)
        {
            return result;
        }
        AttributeFqn fqn = AttributeFqn.parse(linkAttr);
        for (HostObject candidate : daoFactory.getObjects(fqn.getClassFqn()))
        {
            Object value = candidate.getValue(fqn.getCode());
            if (object.getUUID().equals(value) || uuids(value).contains(object.getUUID()))
            {
                result.add(candidate);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Collection<String> uuids(Object stored)
    {
        return stored instanceof Collection ? (Collection<String>)stored : new ArrayList<String>();
    }
}
