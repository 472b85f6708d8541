/*
 * Opens the lists table, starts a new list, and presses apply with the form in three invalid
 * states, checking which error fields show after each try. The uuids helper reads the stored list
 * uuids in order. Comparing them before and after shows that no refused apply, and not the final
 * cancel either, stored a list.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.field;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.shown;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.mobile.metainfoadmin.AdminFixture;
import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * The list form refuses an empty title, a missing class and a link to the current user without
 * its attribute: it shows why, stays open, and nothing is saved.
 */
class MobileListFormRefusalTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        ListConsole.deleteAdded();
    }

    @Test
    void emptyTitleAndNoClassRefused() throws Exception
    {
        List<String> before = uuids();
        ListConsole.open(null);
        click("addMobileList");
        field("apply").click();
        // With nothing filled in, both the title and the class are reported.
        assertFalse(field("title-error").getText().isEmpty());
        assertTrue(shown("class-error"));

        ListConsole.type("title", "Refused list");
        field("apply").click();
        // A title alone clears its own error, but the class error stays.
        assertFalse(shown("title-error"));
        assertTrue(shown("class-error"));
        // Ticking the link to the current user without choosing its attribute adds a third
        // refusal.
        ListConsole.check("withLinkToUser-value", true);
        field("apply").click();
        assertFalse(field("linkAttribute-error").getText().isEmpty());
        assertEquals(before, uuids());

        field("cancel").click();
        // The cancel has finished once no dialog element is left on the page.
        ListConsole.waitUntil(() -> ConsoleBrowser.findAll(ConsoleBrowser.debugId("dialog")).isEmpty());
        assertEquals(before, uuids());
        // Column 2 of the lists table holds the titles.
        assertFalse(ListConsole.column("lists", 2).contains("Refused list"));
    }

    private static List<String> uuids() throws Exception
    {
        return AdminFixture.settings().getLists().stream().map(MobileList::getUuid).toList();
    }
}
