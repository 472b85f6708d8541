// Stand-in for the platform: sort order of a criteria by one property.
package ru.weldalix.core.shared.criteria;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Order implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String code;
    private boolean ascending = true;

    public Order()
    {
    }

    public Order(String code, boolean ascending)
    {
        this.code = code;
        this.ascending = ascending;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public boolean isAscending()
    {
        return ascending;
    }

    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }

    @Override
    public String toString()
    {
        return code + (ascending ? " asc" : " desc");
    }
}
