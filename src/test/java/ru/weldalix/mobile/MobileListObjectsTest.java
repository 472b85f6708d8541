/*
 * Stores three lists and reads each through /lists/get, checking the uuids returned in order. The
 * first holds open calls filtered by state and sorted by title. The second is given by the
 * incident case. The third holds employees reached from the user along an attribute chain.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;

import ru.weldalix.core.shared.filters.Filters;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.lists.MobileObjectList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.metainfo.shared.mobile.lists.order.AttributeOrder;

/**
 * The mobile app gets a list's objects: filtered by the list's filters, its cases or the
 * "linked to me" attribute chain, sorted and paged.
 */
class MobileListObjectsTest
{
    @Test
    void listObjectsAreFilteredSortedAndPaged() throws Exception
    {
        MobileObjectList open = MobileApi.list("open-calls", "Open calls", "serviceCall", "title", "state");
        // Only calls in one of these three states pass the list's filter.
        open.setFilters(Lists.<IObjectFilter> newArrayList(
                Filters.in("state", Arrays.asList("registered", "inprogress", "resolved"))));
        open.setAttrOrders(Lists.newArrayList(new AttributeOrder("title", AttributeOrder.Order.ASC)));
        // The relation list wraps a plain employee list and takes its objects from the attribute
        // chain set next.
        MobileRelObjectsList clients = new MobileRelObjectsList(MobileApi.list("my-clients", "My clients", "employee",
                "title"));
        // The chain runs employee.responsibleFor, then serviceCall.clientEmployee. employee$3 and
        // employee$2, expected below, are the objects reached from the logged-in user along it.
        clients.setAttrChain(Arrays.asList(new AttrReference(ClassFqn.parse("employee"), "responsibleFor"),
                new AttrReference(ClassFqn.parse("serviceCall"), "clientEmployee")));
        MobileApi.store(open, MobileApi.list("incidents", "Incidents", "serviceCall$incident", "title"), clients);
        String key = MobileApi.login("ivanov", "ivanov123");

        // first_result=1 skips the first object of the title-sorted result, so the page starts at
        // the second title in ascending order.
        JsonArray page = MobileApi.json(MobileApi.get(key, "/lists/get?uuid=open-calls&first_result=1"))
                .getAsJsonArray();

        assertEquals(Arrays.asList("serviceCall$102", "serviceCall$101"), MobileApi.uuids(page));
        // Each attribute is an array of code, type, title, a number, then the value.
        assertEquals("[\"title\",\"string\",\"Subject\",0,\"New laptop for a new employee\"]",
                page.get(0).getAsJsonObject().get("attributes").getAsJsonArray().get(0).toString());
        // The fqn names a case, so MobileApi.list stores it under cases, and only calls of that
        // case come back.
        assertEquals(Arrays.asList("serviceCall$103", "serviceCall$101"),
                MobileApi.uuids(MobileApi.json(MobileApi.get(key, "/lists/get?uuid=incidents"))));
        assertEquals(Arrays.asList("employee$3", "employee$2"),
                MobileApi.uuids(MobileApi.json(MobileApi.get(key, "/lists/get?uuid=my-clients"))));
    }
}
