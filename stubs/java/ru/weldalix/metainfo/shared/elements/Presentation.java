// Stand-in for the platform: how an attribute is shown or edited (a presentation code).
package ru.weldalix.metainfo.shared.elements;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Presentation implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String code;

    public Presentation()
    {
    }

    public Presentation(String code)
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

    @Override
    public String toString()
    {
        return code;
    }
}
