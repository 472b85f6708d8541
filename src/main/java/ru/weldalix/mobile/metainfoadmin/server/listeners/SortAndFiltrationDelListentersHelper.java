package ru.weldalix.mobile.metainfoadmin.server.listeners;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.server.license.LicensingService;
import ru.weldalix.core.shared.filters.BaseHasFilters;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.core.shared.filters.NamedFilter;
import ru.weldalix.core.shared.filters.NotFilter;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.order.AttributeOrder;

/**
 * Вспомогательный класс для проверки наличия в фильтрации и сортировки 
 * параметра, участвующего в удаляемых элементах метаинфы   
 *
 */
@Component
public class SortAndFiltrationDelListentersHelper
{
    @Inject
    private LicensingService licensingService;

    /**
     * Проверка наличия в фильтрации и сортировки параметра, участвующего в удаляемых элементах метаинфы
     * @param attr - параметр удаляемого элемента метаинфы
     * @param list - мобильный список
     * @return признак нахождения в фильтрации и сортировки параметра, участвующего в удаляемом элементе метаинфы
     */
    public boolean findAttrInSortOfFiltrationSettings(Attribute attr, MobileList list)
    {
        // Only an attribute of the list's class can be used in its sort and filters. The
        // non-short-circuit | examines the filters even when the attribute is found in sorting, so
        // without the mobile module the matching entries of both are removed.
        return attr.getMetaClass().getFqn().isSomeClass(list.getFqnOfClass())
                && (findAttibuteInSortSettings(attr, list) | findAttributeInFiltrationSettings(attr, list));
    }

    /**
     * Проверка наличия параметра, участвующего в удаляемых элементах метаинфы в фильтрации
     * @param filters - фильтры
     * @param attr - параметр
     * @return признак наличия параметра, участвующего в удаляемых элементах метаинфы в фильтрации
     */
    @SuppressWarnings("unchecked")
    private boolean checkFilters(List<IObjectFilter> filters, Attribute attr)
    {
        // Entries are removed only when the licence lacks the "mobile-api" module. With the module
        // present, the method only reports whether the attribute occurs.
        Iterator<IObjectFilter> iterator = filters.iterator();
        boolean foundAttribute = false;
        while (iterator.hasNext())
        {
            IObjectFilter filter = iterator.next();
            boolean foundInFilter = findAttributeInFilter(attr, filter);
            // The loop continues after a match, so every matching entry at this level is handled,
            // not just the first.
            foundAttribute |= foundInFilter;
            if (foundInFilter && !hasMobileModule())
            {
                // Plain filters and NOT filters that refer to the attribute are dropped whole. A
                // composite filter is dropped only if the recursive pass has already emptied it.
                // That recursion runs in findAttributeInFilter before this check, so the order
                // matters.
                if (!(filter instanceof BaseHasFilters) || (filter instanceof NotFilter))
                {
                    iterator.remove();
                    continue;
                }
                // The cast is unchecked. Sub-filters are assumed to be IObjectFilter instances.
                if (CollectionUtils.isEmpty(((BaseHasFilters<IObjectFilter>) filter).getFilters()))
                {
                    iterator.remove();
                }
            }
        }
        return foundAttribute;
    }

    /**
     * Проверка наличия параметра, участвующего в удаляемых элементах метаинфы в сортировке
     * @param attr - параметр
     * @param list - мобильный список
     * @return признак наличия параметра, участвующего в удаляемых элементах метаинфы в сортировке
     */
    private boolean findAttibuteInSortSettings(Attribute attr, MobileList list)
    {
        // The licence is checked once, and then every matching order is removed without the
        // module, not just the first.
        boolean hasMobileModule = hasMobileModule();
        boolean foundAttribute = false;
        Iterator<AttributeOrder> orderIterator = list.getOrders().iterator();
        while (orderIterator.hasNext())
        {
            AttributeOrder order = orderIterator.next();
            // Only the attribute code taken from the order's reference is compared; the caller has
            // checked that the attribute belongs to the list's class.
            String code = AttributeFqn.getCode(order.getCode());
            if (ObjectUtils.equals(code, attr.getCode()))
            {
                foundAttribute = true;
                if (!hasMobileModule)
                {
                    orderIterator.remove();
                }
            }
        }
        return foundAttribute;
    }

    /**
     * Проверка наличия параметра, участвующего в удаляемых элементах метаинфы в фильтре
     * @param attr - параметр
     * @param filter - фильтр
     * @return признак наличия параметра, участвующего в удаляемых элементах метаинфы в фильтре
     */
    @SuppressWarnings("unchecked")
    private boolean findAttributeInFilter(Attribute attr, IObjectFilter filter)
    {
        if (filter instanceof NamedFilter)
        {
            String name = ((NamedFilter)filter).name;
            String code = AttributeFqn.getCode(name);
            return ObjectUtils.equals(code, attr.getCode());
        }
        if (filter instanceof NotFilter)
        {
            IObjectFilter notFilter = ((NotFilter)filter).getFilter();
            // The NOT wrapper is looked through, so an attribute inside a negation counts as
            // found.
            return findAttributeInFilter(attr, notFilter);
        }
        if (filter instanceof BaseHasFilters)
        {
            List<IObjectFilter> subFilters = ((BaseHasFilters<IObjectFilter>)filter).getFilters();
            // The recursion may remove entries from the sub-filter list as a side effect.
            return checkFilters(subFilters, attr);
        }
        return false;
    }

    /**
     * Проверка наличия параметра, участвующего в удаляемых элементах метаинфы в настройках фильтрации
     * @param attr - параметр
     * @param list - мобильный список
     * @return признак наличия параметра, участвующего в удаляемых элементах метаинфы в настройках фильтрации
     */
    private boolean findAttributeInFiltrationSettings(Attribute attr, MobileList list)
    {
        // A null or empty filter list means the attribute cannot occur, so nothing is changed.
        if (CollectionUtils.isEmpty(list.getFilters()))
        {
            return false;
        }
        return checkFilters(list.getFilters(), attr);
    }

    private boolean hasMobileModule()
    {
        return licensingService.hasModule("mobile-api");
    }
}
