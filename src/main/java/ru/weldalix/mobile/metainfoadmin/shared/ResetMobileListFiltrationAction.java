package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;

/**
 * Действие для удаления фильтрации настраиваемого списка
 *
 *
 */
public class ResetMobileListFiltrationAction implements Action<EmptyResult>
{
    /**
     * UUID настраиваемого списка
     */
    private String uuid;

    /**
     * Needed for GWT RPC; uuid is null until deserialization fills it.
     */
    public ResetMobileListFiltrationAction()
    {
        // serializable
    }

    public ResetMobileListFiltrationAction(String uuid)
    {
        // Stored as given, with no null or format check.
        this.uuid = uuid;
    }

    /**
     * См. {@link #uuid}
     */
    public String getUuid()
    {
        return this.uuid;
    }
}
