package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

/**
 * Действие для получения всех данных для страницы настройки мобильной версии списка
 *
 *
 */
public class GetMobileListDtoAction implements Action<GetMobileListDtoResponse>
{
    /**
     * UUID настраиваемого списка в мобиле
     */
    private String uuid;

    /**
     * Needed for GWT RPC; uuid is null on an instance built this way until deserialization sets
     * it.
     */
    public GetMobileListDtoAction()
    {
        // serializable
    }

    public GetMobileListDtoAction(String uuid)
    {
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
