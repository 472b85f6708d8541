/*
 * Checks a list's filtration and its sort, each set through its own edit action. A filter goes in
 * as the client's nested form: one OR condition inside one AND group. It is stored as server
 * filters and is also shown back in the client form. Reset empties both forms. Sort elements
 * become attribute orders and a client sort with attribute titles; an empty sort clears them.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.execute;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.core.shared.filters.ContainsFilter;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.order.AttributeOrder;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListFilterAndElement;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfo.shared.ui.ListSortElement;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListFilterAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListSortAction;
import ru.weldalix.mobile.metainfoadmin.shared.ResetMobileListFiltrationAction;

/**
 * A list's filtration (changed, then reset) and its sort.
 */
class MobileListFilterSortTest
{
    /**
     * Runs after each test, also when an assertion in it fails.
     */
    @AfterEach
    void deleteAdded() throws Exception
    {
        AdminFixture.deleteAdded();
    }

    /** A filter of one condition on an attribute of serviceCall. */
    static ListFilter filter(String code, String type, String condition, Object value)
    {
        // The single OR condition names its attribute as class@code, for example
        // serviceCall@title.
        ListFilterOrElement<Object> condition1 = new ListFilterOrElement<>();
        condition1.setAttributeFqn(SERVICE_CALL + "@" + code);
        // The attribute type code and the condition code are set as element properties rather than
        // as fields.
        condition1.setProperty("attrTypeCode", type);
        condition1.setProperty(ListFilterOrElement.CONDITION_CODE, condition);
        condition1.setValue(value);
        // The condition goes into one AND group, and that group into the filter, giving the same
        // nesting that the client form is read back through.
        ListFilterAndElement and = new ListFilterAndElement();
        and.getElements().add(condition1);
        ListFilter filter = new ListFilter();
        filter.getElements().add(and);
        return filter;
    }

    @Test
    void filtrationChangedAndReset() throws Exception
    {
        String uuid = AdminFixture.addList("Printers", SERVICE_CALL, Collections.emptyList());

        // The edit response already carries the list with its client-side filter form.
        MobileList list = execute(new EditMobileListFilterAction(uuid, filter("title", "string", "contains",
                "printer"))).getDto().getMobileList();
        // The first AND group, then its first OR condition, which is the only one that filter()
        // builds.
        ListFilterOrElement<?> shown = list.getFiltersForClient().getElements().get(0).getElements().get(0);
        assertEquals("contains", shown.getConditionCode());
        assertEquals("printer", shown.getValue());
        // Reads the stored form from the settings, where the contains condition on title is kept
        // as one ContainsFilter.
        MobileList stored = AdminFixture.settings().getLists().stream().filter(l -> l.getUuid().equals(uuid))
                .findFirst().get();
        assertEquals(1, stored.getFilters().size());
        assertTrue(stored.getFilters().get(0) instanceof ContainsFilter, stored.getFilters().toString());

        // Reset empties both the stored filters and the client form.
        execute(new ResetMobileListFiltrationAction(uuid));
        list = AdminFixture.list(uuid);
        assertTrue(list.getFilters().isEmpty());
        assertTrue(list.getFiltersForClient().getElements().isEmpty());
    }

    @Test
    void sortChanged() throws Exception
    {
        String uuid = AdminFixture.addList("Newest first", SERVICE_CALL, Collections.emptyList());
        ListSort sort = new ListSort();
        // The boolean sets the direction: false gives DESC and true gives ASC, so this sort prints
        // as [number DESC, title ASC].
        sort.setElements(Arrays.asList(new ListSortElement("number", null, false),
                new ListSortElement("title", null, true)));

        execute(new EditMobileListSortAction(uuid, sort));

        MobileList list = AdminFixture.list(uuid);
        assertEquals("[number DESC, title ASC]", list.getOrders().toString());
        assertEquals(AttributeOrder.Order.DESC, list.getOrders().get(0).getOrder());
        // The client sort carries the attribute's title, Number, next to its code.
        assertEquals("Number", list.getSortForClient().getElements().get(0).getAttrTitle());

        // An empty ListSort replaces the orders with none.
        execute(new EditMobileListSortAction(uuid, new ListSort()));
        assertTrue(AdminFixture.list(uuid).getOrders().isEmpty());
    }
}
