// Stand-in for the platform: action that lists the states each object may move to.
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.common.shared.utils.MapProperties;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.shared.elements.wf.State;

/**
 * For each object, the states of its workflow that it may move to from its current state
 * (enabled transitions whose conditions hold for the given properties); the result maps each
 * object's UUID to those states.
 */
public class GetPossibleStatesByScriptAction implements Action<SimpleResult<Map<String, List<State>>>>, Serializable
{
    private static final long serialVersionUID = 1L;

    private HashSet<DtObject> objects = new HashSet<DtObject>();
    private MapProperties properties = new MapProperties();

    public GetPossibleStatesByScriptAction()
    {
    }

    public GetPossibleStatesByScriptAction(Set<DtObject> objects, MapProperties properties)
    {
        this.objects.addAll(objects);
        this.properties = properties;
    }

    public Set<DtObject> getObjects()
    {
        return objects;
    }

    public void setObjects(Set<DtObject> objects)
    {
        this.objects = new HashSet<DtObject>(objects);
    }

    public MapProperties getProperties()
    {
        return properties;
    }

    public void setProperties(MapProperties properties)
    {
        this.properties = properties;
    }
}
