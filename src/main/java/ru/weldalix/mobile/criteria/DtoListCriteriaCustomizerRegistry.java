/*
 * Looks up the criteria customizer registered for a mobile list's exact class.
 */
package ru.weldalix.mobile.criteria;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.criteria.customizers.DtoListCriteriaCustomizer;

public interface DtoListCriteriaCustomizerRegistry
{
    /**
     * Возвращает customizer для заданного списка.
     */
    <T extends MobileList> DtoListCriteriaCustomizer<T> getListCustomizer(T content);
}
