/*
 * Limits a related-objects list to objects linked to the current user. It adds an
 * InAttributesChainFilter over the list's attribute chain, with the current user's UUID as the
 * value to match. Other filters already in the criteria are left alone.
 */
package ru.weldalix.mobile.criteria.customizers;

import java.util.List;

import javax.inject.Inject;

import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.shared.criteria.DtoCriteria;
import ru.weldalix.core.shared.filters.InAttributesChainFilter;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.mobile.criteria.DtoCriteriaCustomizer;

/**
 * Кастомайзер для MobileRelObjectsList. Установим IN-условие по аттрибуту.
 */
@DtoCriteriaCustomizer(MobileRelObjectsList.class)
public class MobileRelObjectsCriteriaCustomizer implements DtoListCriteriaCustomizer<MobileRelObjectsList>
{
    @Inject private SpringContext springContext;

    @Override
    public void customize(MobileRelObjectsList relObjectList, DtoCriteria criteria)
    {
        String uuid = springContext.getCurrentUserUuid();
        List<AttrReference> attrsChain = relObjectList.getAttrsChain();
        criteria.addFilters(new InAttributesChainFilter(attrsChain, false).setEqUuid(uuid));
    }
}
