/*
 * Dispatch action pairing a list UUID with a sort in its client ListSort form, the form
 * MobileListSortMapper turns into AttributeOrder entries. Its result type is EmptyResult, so
 * nothing is returned.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.metainfo.shared.ui.ListSort;

/**
 * Действие для редактирования сортировки в мобильном списке
 */
public class EditMobileListSortAction implements Action<EmptyResult>
{
    private String listUuid;

    private ListSort listSort;

    public EditMobileListSortAction()
    {
        // для сериализации
    }

    public EditMobileListSortAction(String listUuid, ListSort listSort)
    {
        this.listUuid = listUuid;
        this.listSort = listSort;
    }

    /** Сортировка */
    public ListSort getListSort()
    {
        return listSort;
    }

    /** UUID списка */
    public String getListUuid()
    {
        return listUuid;
    }
}
