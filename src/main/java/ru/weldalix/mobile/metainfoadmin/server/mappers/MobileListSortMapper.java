/*
 * Converts list sorting in both directions between the client's ListSort form and the stored list
 * of AttributeOrder. The reverse direction also takes attribute titles from a
 * TransformationContext, which registers each looked-up attribute in that context's InterfaceInfo.
 */
package ru.weldalix.mobile.metainfoadmin.server.mappers;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.metainfo.shared.mobile.lists.order.AttributeOrder;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfo.shared.ui.ListSortElement;

/**
 * Преобразование сортировки отображаемых объектов на экране мобильных списков
 */
@Component
public class MobileListSortMapper
{
    /**
     * Преобразует ListSort в ArrayList<AttributeOrder>
     */
    public ArrayList<AttributeOrder> transform(ListSort listSort)
    {
        // Both branches build their result with Lists.newArrayList, so the caller gets a mutable
        // ArrayList even when the sort has no elements.
        if (CollectionUtils.isEmpty(listSort.getElements()))
            return Lists.newArrayList();
        // Collections2.transform gives a lazy view that would re-run the function on every
        // iteration. Copying it applies the mapping once per element and keeps the original order.
        return Lists.newArrayList(Collections2.transform(listSort.getElements(),
                new Function<ListSortElement, AttributeOrder>()
                {
                    @Override
                    public AttributeOrder apply(ListSortElement element)
                    {
                        // The code carries over unchanged and the flag picks the direction, so
                        // ascending=false becomes Order.DESC.
                        return new AttributeOrder(element.getAttrCode(),
                                element.isAscending() ? AttributeOrder.Order.ASC : AttributeOrder.Order.DESC);
                    }
                }));
    }

    /**
     * Преобразует List<AttributeOrder> в ListSort
     */
    public ListSort transform(List<AttributeOrder> orders,
            final MobileSettingsDtoMapper.TransformationContext context)
    {
        // A ListSort is returned on every path, so empty input yields one whose elements were
        // never set.
        ListSort listSort = new ListSort();
        if (CollectionUtils.isEmpty(orders))
            return listSort;
        listSort.setElements(Lists.newArrayList(Collections2.transform(orders,
                new Function<AttributeOrder, ListSortElement>()
                {
                    @Override
                    public ListSortElement apply(AttributeOrder order)
                    {
                        // The code must name an attribute the context can find, because getTitle
                        // is called on the lookup result directly.
                        return new ListSortElement(order.getCode(), context.getAttribute(order.getCode()).getTitle(),
                                order.getOrder().isAscending());
                    }

                })));
        return listSort;
    }
}
