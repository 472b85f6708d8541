// Stand-in for the platform: named values kept in a map (the values of an object to create/edit).
package ru.weldalix.common.shared.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Named values in the order they were put.
 */
public class MapProperties implements IProperties, IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    /** Collects values and builds the MapProperties. */
    public static class Builder
    {
        private final MapProperties properties = new MapProperties();

        public Builder put(String name, Object value)
        {
            properties.put(name, value);
            return this;
        }

        /** Puts the value only when the condition holds. */
        public Builder putIf(boolean condition, String name, Object value)
        {
            if (condition)
            {
                properties.put(name, value);
            }
            return this;
        }

        public MapProperties build()
        {
            return properties;
        }
    }

    private LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
    private boolean readOnly;

    public static Builder builder()
    {
        return new Builder();
    }

    public MapProperties()
    {
    }

    public MapProperties(Map<String, ?> values)
    {
        this.values.putAll(values);
    }

    MapProperties(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public MapProperties put(String name, Object value)
    {
        if (readOnly)
        {
            throw new UnsupportedOperationException("Read-only properties");
        }
        values.put(name, value);
        return this;
    }

    public Object remove(String name)
    {
        if (readOnly)
        {
            throw new UnsupportedOperationException("Read-only properties");
        }
        return values.remove(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String name)
    {
        return (T)values.get(name);
    }

    public Object get(String name)
    {
        return values.get(name);
    }

    @Override
    public boolean hasProperty(String name)
    {
        return values.containsKey(name);
    }

    @Override
    public Set<String> propertyNames()
    {
        return values.keySet();
    }

    @Override
    public int size()
    {
        return values.size();
    }

    /** The live map of the values. */
    public Map<String, Object> asMap()
    {
        return values;
    }

    @Override
    public String toString()
    {
        return values.toString();
    }
}
