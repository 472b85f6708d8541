// Stand-in for the platform: the active (editing) mode of an object list: the attributes it shows.
package ru.weldalix.objectlist.client.mode.active;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weldalix.metainfo.shared.elements.Attribute;

public class ObjectListActive
{
    private Map<String, Attribute> attributes = new HashMap<String, Attribute>();
    private List<String> attributeCodes = new ArrayList<String>();

    /**
     * Attributes of the list's class by their fqn string.
     */
    public Map<String, Attribute> getAttributes()
    {
        return attributes;
    }

    public void setAttributeCodes(List<String> attributeCodes)
    {
        this.attributeCodes = attributeCodes == null ? new ArrayList<String>() : attributeCodes;
    }

    public void setAttributes(Map<String, Attribute> attributes)
    {
        this.attributes = attributes == null ? new HashMap<String, Attribute>() : attributes;
    }
}
