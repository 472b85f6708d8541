// Stand-in for the platform: result of GetDtObjectAction.
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;

import net.customware.gwt.dispatch.shared.Result;

import ru.weldalix.core.shared.dto.DtObject;

public class GetDtObjectResponse implements Result, Serializable
{
    private static final long serialVersionUID = 1L;

    private DtObject obj;

    public GetDtObjectResponse()
    {
    }

    public GetDtObjectResponse(DtObject obj)
    {
        this.obj = obj;
    }

    public DtObject getObj()
    {
        return obj;
    }

    public void setObj(DtObject obj)
    {
        this.obj = obj;
    }
}
