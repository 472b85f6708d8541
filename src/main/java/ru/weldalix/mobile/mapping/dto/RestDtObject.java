/*
 * Base for objects sent to the mobile client: a uuid plus an ordered list of AttributeDtObject
 * entries that grows through addAttribute.
 */
package ru.weldalix.mobile.mapping.dto;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.core.shared.IUUIDIdentifiable;

public abstract class RestDtObject implements IUUIDIdentifiable
{
    private String uuid;

    /**
     * getAttributes hands out this live list, so callers can add or remove entries directly.
     */
    private final List<AttributeDtObject> attributes = new ArrayList<>();

    public void addAttribute(AttributeDtObject attribute)
    {
        attributes.add(attribute);
    }

    public List<AttributeDtObject> getAttributes()
    {
        return attributes;
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}
