/*
 * Contract for beans that add selection conditions to a DtoCriteria according to a mobile list's
 * settings; the registry maps list classes to them.
 */
package ru.weldalix.mobile.criteria.customizers;

import ru.weldalix.core.shared.criteria.DtoCriteria;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

public interface DtoListCriteriaCustomizer<T extends MobileList>
{
    /**
     * Производит кастомизацию <code>criteria</code>. Собственно, устанавлиает условие выборки
     */
    void customize(T list, DtoCriteria criteria);
}
