/*
 * Pairs an attribute reference with a sort direction; a MobileList keeps these in its orders list,
 * first key first, each stored as an order element with code and order attributes. It has no
 * setters, so JAXB fills the fields directly, and GWT-RPC and Java serialization carry it whole.
 */
package ru.weldalix.metainfo.shared.mobile.lists.order;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One sort key of a mobile list: the attribute (a code or an attribute fqn "classFqn@code") and
 * the direction.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AttributeOrder implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    public enum Order
    {
        ASC, DESC;

        public boolean isAscending()
        {
            // Only ASC counts as ascending.
            return this == ASC;
        }
    }

    @XmlAttribute
    private String code;
    @XmlAttribute
    private Order order = Order.ASC;

    public AttributeOrder()
    {
    }

    public AttributeOrder(String code, Order order)
    {
        this.code = code;
        this.order = order;
    }

    public String getCode()
    {
        return code;
    }

    public Order getOrder()
    {
        return order;
    }

    @Override
    public String toString()
    {
        // Gives text such as "title DESC"; a missing code prints as "null".
        return code + " " + order;
    }
}
