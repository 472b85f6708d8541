// Stand-in for the platform: named values kept in a map (the values of an object to create/edit).
package ru.weldalix.common.shared.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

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

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String name)
    {
        return (T)values.get(name);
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
