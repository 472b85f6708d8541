// Stand-in for the platform: result of GetPossibleValuesForAttributeAction.
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.customware.gwt.dispatch.shared.Result;

import ru.weldalix.core.shared.dto.DtObject;

public class GetPossibleValuesForAttributeResponse implements Result, Serializable
{
    private static final long serialVersionUID = 1L;

    private ArrayList<DtObject> objects = new ArrayList<DtObject>();

    public GetPossibleValuesForAttributeResponse()
    {
    }

    public GetPossibleValuesForAttributeResponse(Collection<? extends DtObject> objects)
    {
        this.objects.addAll(objects);
    }

    public List<DtObject> getObjects()
    {
        return objects;
    }

    public void setObjects(List<DtObject> objects)
    {
        this.objects = new ArrayList<DtObject>(objects);
    }
}
