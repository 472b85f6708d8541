// Stand-in for the platform: a security profile (a set of users' rights).
package ru.weldalix.metainfo.shared.elements.sec;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.core.shared.HasCode;
import ru.weldalix.core.shared.ITitled;

public class Profile implements HasCode, ITitled, IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String code;
    private String title;

    public Profile()
    {
    }

    public Profile(String code, String title)
    {
        this.code = code;
        this.title = title;
    }

    @Override
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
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
    public String toString()
    {
        return title + " (" + code + ")";
    }
}
