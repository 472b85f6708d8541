/*
 * Round-trips a mobile list through the host's metainfo export and import over HTTP. The list is
 * added, the exported body must hold the mobileSettings element and the list's uuid, and the list
 * is then deleted and confirmed gone. Posting that same body back must restore the list with its
 * caption. The deletion has to come before the import, or the final lookup would find the list
 * even if the import did nothing.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;

import java.net.http.HttpResponse;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;

/**
 * The host's metainfo export carries the mobile settings, and its import brings them back.
 */
class MetainfoTransferTest
{
    /**
     * Runs after each test, also when an assertion in it fails.
     */
    @AfterEach
    void deleteAdded() throws Exception
    {
        AdminFixture.deleteAdded();
    }

    @Test
    void exportAndImportCarryMobileSettings() throws Exception
    {
        String uuid = AdminFixture.addList("Exported list", SERVICE_CALL, Collections.emptyList());

        HttpResponse<String> export = AdminFixture.hostGet("metainfo/export");
        assertEquals(200, export.statusCode(), export.body());
        assertTrue(export.body().contains("<mobileSettings>") && export.body().contains(uuid), export.body());

        AdminFixture.execute(new DeleteMobileListAction(uuid));
        // Looking up a deleted uuid throws ClassMetainfoServiceException, which shows the list is
        // really gone before the import.
        assertThrows(ClassMetainfoServiceException.class, () -> AdminFixture.list(uuid));

        // The body of the earlier export is posted back unchanged as the import payload.
        HttpResponse<String> imported = AdminFixture.hostPost("metainfo/import", export.body());
        assertEquals(200, imported.statusCode(), imported.body());
        assertEquals("Exported list", AdminFixture.list(uuid).getCaption().get(0).getValue());
    }
}
