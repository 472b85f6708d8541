// Stand-in for the platform: a business object of the in-memory host (uuid, metaclass, attribute values).
package ru.weldalix.host.bo;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Values are kept in their stored form: strings, numbers, booleans, dates, and the uuids of linked
 * objects (a list of uuids for a set of links); {@link ru.weldalix.core.server.common.AccessorHelper}
 * turns them into what the attribute's type reads as.
 */
public class HostObject implements IUUIDIdentifiable, IHasMetaInfo, ITitled
{
    public static final String TITLE = "title";

    private final String uuid;
    private ClassFqn metaClass;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public HostObject(String uuid, ClassFqn metaClass)
    {
        this.uuid = uuid;
        this.metaClass = metaClass;
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    @Override
    public ClassFqn getMetaClass()
    {
        return metaClass;
    }

    @Override
    public String getTitle()
    {
        Object title = values.get(TITLE);
        return title == null ? null : title.toString();
    }

    public Object getValue(String code)
    {
        return values.get(code);
    }

    public void setValue(String code, Object value)
    {
        if (value == null)
        {
            values.remove(code);
        }
        else
        {
            values.put(code, value);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof HostObject && uuid.equals(((HostObject)obj).uuid);
    }

    @Override
    public int hashCode()
    {
        return uuid.hashCode();
    }

    @Override
    public String toString()
    {
        return getTitle() + " (" + uuid + ")";
    }
}
