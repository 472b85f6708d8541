// Stand-in for the platform: one condition of a client list filter: attribute, condition code and value.
package ru.weldalix.metainfo.shared.ui;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The condition is described by string properties; the well-known ones are "attributeFqn"
 * ("classFqn@code"), "conditionCode" and "attrTypeCode". The value's type depends on the
 * condition. The value is kept as a Serializable so that GWT-RPC can send it (a field typed T or
 * Object would drop this class from the serialization policy); a collection that is not
 * serializable (a view) is copied into an ArrayList.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListFilterOrElement<T> implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String ATTRIBUTE_FQN = "attributeFqn";
    public static final String CONDITION_CODE = "conditionCode";

    private HashMap<String, String> properties = new HashMap<>();
    @XmlElement(type = Object.class)
    private Serializable value;

    public ListFilterOrElement()
    {
    }

    public String getAttributeFqn()
    {
        return getProperty(ATTRIBUTE_FQN);
    }

    public String getConditionCode()
    {
        return getProperty(CONDITION_CODE);
    }

    /**
     * The live property map.
     */
    public Map<String, String> getProperties()
    {
        return properties;
    }

    public String getProperty(String name)
    {
        return properties.get(name);
    }

    @SuppressWarnings("unchecked")
    public T getValue()
    {
        return (T)value;
    }

    public void setAttributeFqn(String attributeFqn)
    {
        setProperty(ATTRIBUTE_FQN, attributeFqn);
    }

    public void setProperty(String name, String value)
    {
        properties.put(name, value);
    }

    public void setValue(T value)
    {
        this.value = value instanceof Collection && !(value instanceof Serializable)
                ? new ArrayList<Object>((Collection<?>)value) : (Serializable)value;
    }
}
