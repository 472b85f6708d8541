// Stand-in for the platform: action that loads one object as a DtObject by its UUID.
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.criteria.DtoProperties;

/**
 * Loads the object with the given UUID; with properties, only those (plus UUID, title and
 * metaClass), otherwise all of its attributes.
 */
public class GetDtObjectAction implements Action<GetDtObjectResponse>, Serializable
{
    private static final long serialVersionUID = 1L;

    private String uuid;
    private DtoProperties properties;

    public GetDtObjectAction()
    {
    }

    public GetDtObjectAction(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public DtoProperties getProperties()
    {
        return properties;
    }

    public void setProperties(DtoProperties properties)
    {
        this.properties = properties;
    }
}
