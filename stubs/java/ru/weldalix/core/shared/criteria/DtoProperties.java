// Stand-in for the platform: the set of property codes to load into a DtObject.
package ru.weldalix.core.shared.criteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Ordered, duplicate-free list of property codes, optionally for a given metaclass.
 */
public class DtoProperties implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private ClassFqn fqn;
    private ArrayList<String> properties = new ArrayList<String>();

    public DtoProperties()
    {
    }

    public DtoProperties(ClassFqn fqn, Collection<String> properties)
    {
        this.fqn = fqn;
        add(properties);
    }

    public DtoProperties add(String code)
    {
        if (code != null && !properties.contains(code))
        {
            properties.add(code);
        }
        return this;
    }

    public DtoProperties add(Collection<String> codes)
    {
        if (codes != null)
        {
            for (String code : codes)
            {
                add(code);
            }
        }
        return this;
    }

    public boolean isEmpty()
    {
        return properties.isEmpty();
    }

    public ClassFqn getFqn()
    {
        return fqn;
    }

    public void setFqn(ClassFqn fqn)
    {
        this.fqn = fqn;
    }

    public List<String> getProperties()
    {
        return properties;
    }

    public void setProperties(List<String> properties)
    {
        this.properties = new ArrayList<String>(properties);
    }

    @Override
    public String toString()
    {
        return properties.toString();
    }
}
