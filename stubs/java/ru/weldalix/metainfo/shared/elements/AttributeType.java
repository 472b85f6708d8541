// Stand-in for the platform: the type of an attribute (a type code plus type properties).
package ru.weldalix.metainfo.shared.elements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.metainfo.shared.Constants;

/**
 * Type code ("string", "object", "boLinks", "backBOLinks", "catalogItem", "state", "timer"...) and
 * type properties; link types keep the target class in "metaClassFqn" and back links the
 * linking attribute in "backLinkAttr".
 */
public class AttributeType implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String METACLASS_FQN = "metaClassFqn";
    public static final String BACK_LINK_ATTR = "backLinkAttr";

    private String code;
    private HashMap<String, String> properties = new HashMap<String, String>();

    public AttributeType()
    {
    }

    public AttributeType(String code)
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public Object getProperty(String name)
    {
        return properties.get(name);
    }

    public void setProperty(String name, String value)
    {
        properties.put(name, value);
    }

    public Map<String, String> getProperties()
    {
        return properties;
    }

    public void setProperties(Map<String, String> properties)
    {
        this.properties = properties == null ? new HashMap<String, String>() : new HashMap<String, String>(properties);
    }

    /** True for the types whose values are business objects ("object", "boLinks", "backBOLinks"). */
    public boolean isLink()
    {
        return Constants.LINK_TYPES.contains(code);
    }

    /**
     * This type as the given subtype. A link type is viewed as an {@link ObjectAttributeType}
     * even when it was built as a plain AttributeType.
     */
    @SuppressWarnings("unchecked")
    public <T extends AttributeType> T cast()
    {
        if (!(this instanceof ObjectAttributeType) && (isLink() || properties.containsKey(METACLASS_FQN)))
        {
            return (T)new ObjectAttributeType(this);
        }
        return (T)this;
    }

    @Override
    public String toString()
    {
        return code;
    }
}
