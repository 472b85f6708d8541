/*
 * Drives the administration console in a browser to create a mobile list through its add dialog,
 * then checks the list's page and the list as the server stores it. The test must pass the new
 * uuid to ListConsole.added; ListConsole keeps it in a shared static list, and the after-each step
 * deletes every recorded list. A uuid that is not recorded stays in the settings after the run.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.check;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.field;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.property;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.type;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;

/**
 * The administrator adds a list of the service calls the current user is responsible for
 * (the class follows the chosen attribute), of one case, for two profiles; its page opens.
 */
class AddMobileListTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        // Deletes only the recorded lists still found in the settings, then empties the record, so
        // the next test starts with nothing recorded.
        ListConsole.deleteAdded();
    }

    @Test
    void listAddedLinkedToCurrentUser() throws Exception
    {
        ListConsole.open(null);
        click("addMobileList");
        type("title", "Added my incidents");
        check("withLinkToUser-value", true);
        // Choosing the attribute item fills the path field with the attribute's title, and the
        // next assertion reads that field.
        field("linkAttribute-value-responsibleFor-content").click();
        assertEquals("Responsible for", field("linkAttribute-value-path").getText());
        check("cases-value-serviceCall$incident", true);
        check("profiles-value-operator", true);
        check("profiles-value-client", true);
        ListConsole.save();

        // The page title changes only after the save round trip, so waiting for it makes sure the
        // URL already names the new list.
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("title"), "Added my incidents");
        String url = ConsoleBrowser.get().getCurrentUrl();
        // The uuid is the text after the marker. For example, "…#mobileList:abc" gives indexOf of
        // the marker plus its 12 characters as the start, which yields "abc".
        String uuid = ListConsole.added(url.substring(url.indexOf("#mobileList:") + "#mobileList:".length()));
        assertEquals("Service call", property("class"));
        assertEquals("Incident", property("cases"));
        assertEquals("Responsible for", property("linkToCurrentUser"));
        assertEquals("Operators, Clients", property("profiles"));

        MobileList list = ListConsole.list(uuid);
        // A list linked to the current user is stored as a MobileRelObjectsList; on failure the
        // message prints the list.
        assertTrue(list instanceof MobileRelObjectsList, String.valueOf(list));
        assertEquals("serviceCall", list.getFqnOfClass().toString());
        assertEquals("[serviceCall$incident]", list.getCases().toString());
        assertEquals(Arrays.asList("operator", "client"), list.getProfiles());
        // The attribute chain holds the chosen link: its first element is the employee class
        // attribute "responsibleFor".
        assertEquals("employee", ((MobileRelObjectsList)list).getAttrsChain().get(0).getClassFqn().toString());
        assertEquals("responsibleFor", ((MobileRelObjectsList)list).getAttrsChain().get(0).getAttrCode());
    }
}
