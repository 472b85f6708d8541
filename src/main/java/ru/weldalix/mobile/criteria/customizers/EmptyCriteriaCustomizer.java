/*
 * No-op customizer bound to MobileObjectList, so object lists have a registered customizer that
 * leaves the criteria as is.
 */
package ru.weldalix.mobile.criteria.customizers;

import org.springframework.context.annotation.Lazy;

import ru.weldalix.core.shared.criteria.DtoCriteria;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileObjectList;
import ru.weldalix.mobile.criteria.DtoCriteriaCustomizer;

/**
 * Заглушка. Никак не меняет критерий выборки.
 */
@Lazy
@DtoCriteriaCustomizer(MobileObjectList.class)
public class EmptyCriteriaCustomizer implements DtoListCriteriaCustomizer<MobileList>
{

    @Override
    public void customize(MobileList list, DtoCriteria criteria)
    {
        // Ничего не делаем.
    }
}
