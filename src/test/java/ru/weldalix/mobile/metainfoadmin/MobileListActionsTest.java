/*
 * Adds two serviceCall lists, reads them through the settings page action, then moves, edits and
 * deletes them. Positions are checked relative to each other in the settings' list of uuids. The
 * edit goes through EditMobileListAction with a caption, a null argument, cases, profiles and
 * attribute references. It is checked by reading the stored list back with AdminFixture.list.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.INCIDENT;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.REQUEST;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.execute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileSettingsAction;
import ru.weldalix.mobile.metainfoadmin.shared.MobileSettingsDto;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileListAction;

/**
 * Add, edit, move and delete mobile lists; the settings page reads them (get settings).
 */
class MobileListActionsTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        AdminFixture.deleteAdded();
    }

    @Test
    void addEditMoveAndDeleteLists() throws Exception
    {
        // The first list is limited to the operator profile; the second to the INCIDENT case.
        String first = AdminFixture.addList("My calls", SERVICE_CALL, Collections.emptyList(), "operator");
        String second = AdminFixture.addList("Incidents", SERVICE_CALL, Arrays.asList(INCIDENT));

        MobileSettingsDto dto = execute(new GetMobileSettingsAction()).getMobileSettings();
        List<String> order = AdminFixture.uuids(dto.getMobileSettings().getLists());
        // Lists are added in order, so the second must sit directly after the first.
        assertTrue(order.indexOf(first) >= 0 && order.indexOf(second) == order.indexOf(first) + 1, order.toString());
        // The settings DTO's interface info turns class and profile codes into titles.
        assertEquals("Service call", dto.getInterfaceInfo().getMetaClassTitle(SERVICE_CALL));
        assertEquals("Operators", dto.getInterfaceInfo().getProfileTitle("operator"));

        // Moving the second list up puts it directly before the first.
        execute(MoveMobileListAction.up(second));
        order = AdminFixture.uuids(AdminFixture.settings().getLists());
        assertEquals(order.indexOf(first) - 1, order.indexOf(second), order.toString());

        // Besides the caption, cases and profiles, the edit gives one reference to the
        // responsibleEmployee attribute. After it, the stored list is a MobileRelObjectsList, as
        // checked below.
        execute(new EditMobileListAction(first, "Calls of mine", null, new ArrayList<>(Arrays.asList(INCIDENT, REQUEST)),
                new ArrayList<>(Arrays.asList("operator", "client")),
                new ArrayList<>(Arrays.asList(new AttrReference(SERVICE_CALL, "responsibleEmployee")))));
        MobileList edited = AdminFixture.list(first);
        assertTrue(edited instanceof MobileRelObjectsList, edited.getClass().getName());
        assertEquals("Calls of mine", edited.getCaption().get(0).getValue());
        // The cases and profiles come back in the order they were given.
        assertEquals(Arrays.asList(INCIDENT, REQUEST), edited.getCases());
        assertEquals(Arrays.asList("operator", "client"), edited.getProfiles());

        // Deleting removes the list from the settings order, and a later lookup by its uuid
        // throws.
        execute(new DeleteMobileListAction(second));
        assertFalse(AdminFixture.uuids(AdminFixture.settings().getLists()).contains(second));
        assertThrows(ClassMetainfoServiceException.class, () -> AdminFixture.list(second));
    }
}
