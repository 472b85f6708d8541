/*
 * Action result holding a single content UUID. It is the result type of AddMobileListAction and
 * AddMobileObjectCardAction.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Result;

/**
 * Ответ, содержащий UUID контента
 */
public class ContentUuidResponse implements Result
{
    private String uuid;

    public ContentUuidResponse()
    {
        // для сериализации
    }

    public ContentUuidResponse(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUuid()
    {
        return uuid;
    }
}
