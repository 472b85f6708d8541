/*
 * Dispatch action that names a mobile list by its UUID alone. Its result type is EmptyResult, so
 * no data comes back.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;

/**
 * Действие для удаления мобильного списка
 */
public class DeleteMobileListAction implements Action<EmptyResult>
{
    private String uuid;

    public DeleteMobileListAction()
    {
        // для сериализации
    }

    public DeleteMobileListAction(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUuid()
    {
        return uuid;
    }
}
