// Stand-in for the platform: the plain DtObject.
package ru.weldalix.core.shared.dto;

import java.util.HashMap;

import com.google.gwt.user.client.rpc.GwtTransient;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * UUID, title and metaclass travel to the browser; other properties stay on the server.
 */
public class SimpleDtObject implements DtObject
{
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String title;
    private ClassFqn metaClass;
    @GwtTransient
    private HashMap<String, Object> properties = new HashMap<String, Object>();

    public SimpleDtObject()
    {
    }

    public SimpleDtObject(String uuid, String title, ClassFqn metaClass)
    {
        this.uuid = uuid;
        this.title = title;
        this.metaClass = metaClass;
    }

    /**
     * Copies UUID, title, metaclass and every other property of the given object.
     */
    public SimpleDtObject(DtObject source)
    {
        this(source.getUUID(), source.getTitle(), source.getMetaClass());
        if (source instanceof SimpleDtObject && ((SimpleDtObject)source).properties != null)
        {
            properties().putAll(((SimpleDtObject)source).properties);
        }
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    public void setUUID(String uuid)
    {
        this.uuid = uuid;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public ClassFqn getMetaClass()
    {
        return metaClass;
    }

    public void setMetaClass(ClassFqn metaClass)
    {
        this.metaClass = metaClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String code)
    {
        if (UUID.equals(code))
        {
            return (T)uuid;
        }
        if (TITLE.equals(code))
        {
            return (T)title;
        }
        if (METACLASS.equals(code))
        {
            return (T)metaClass;
        }
        return (T)properties().get(code);
    }

    @Override
    public void setProperty(String code, Object value)
    {
        if (UUID.equals(code))
        {
            uuid = (String)value;
        }
        else if (TITLE.equals(code))
        {
            title = (String)value;
        }
        else if (METACLASS.equals(code))
        {
            metaClass = value instanceof ClassFqn ? (ClassFqn)value : ClassFqn.parse((String)value);
        }
        else
        {
            properties().put(code, value);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof DtObject) || uuid == null)
        {
            return this == obj;
        }
        return uuid.equals(((DtObject)obj).getUUID());
    }

    @Override
    public int hashCode()
    {
        return uuid == null ? System.identityHashCode(this) : uuid.hashCode();
    }

    @Override
    public String toString()
    {
        return title + " (" + uuid + ")";
    }

    /** The map is transient over GWT-RPC, so it may arrive as null. */
    private HashMap<String, Object> properties()
    {
        if (properties == null)
        {
            properties = new HashMap<String, Object>();
        }
        return properties;
    }
}
