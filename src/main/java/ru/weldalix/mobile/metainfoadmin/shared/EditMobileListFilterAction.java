/*
 * Dispatch action pairing a list UUID with a ListFilter for that list. Its result type is
 * GetMobileListDtoResponse. Both fields are set only through the constructor.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.metainfo.shared.ui.ListFilter;

/**
 * Действие для редактирования фильтра для списка
 */
public class EditMobileListFilterAction implements Action<GetMobileListDtoResponse>
{
    private ListFilter listFilter;
    private String uuid;

    public EditMobileListFilterAction()
    {
        // для сериализации
    }

    public EditMobileListFilterAction(String uuid, ListFilter listFilter)
    {
        this.uuid = uuid;
        this.listFilter = listFilter;
    }

    /** Фильтр */
    public ListFilter getListFilter()
    {
        return listFilter;
    }

    /** UUID списка */
    public String getUuid()
    {
        return uuid;
    }
}
