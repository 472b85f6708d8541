/*
 * Edits one list twice on its page and checks the shown properties and the stored list after each
 * save. The first save links the list to the current user with a case and an added profile. The
 * second unlinks it, changes its class and drops a profile. The list is added through a dispatch
 * action for the operators, so the profiles shown start from "Operators".
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.check;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.field;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.property;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;

/**
 * On its page the administrator renames a list, links it to the current user with another
 * case and profile, then unlinks it and gives it another class.
 */
class EditMobileListTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        ListConsole.deleteAdded();
    }

    @Test
    void propertiesEditedLinkOnAndOff() throws Exception
    {
        String uuid = ListConsole.addList("Calls to edit", "serviceCall");
        ListConsole.open(uuid);

        click("editMobileContent");
        // The edit dialog opens filled with the stored title.
        assertEquals("Calls to edit", field("title-value").getAttribute("value"));
        ListConsole.type("title", "Edited my incidents");
        check("withLinkToUser-value", true);
        // While the link to the user is on, the class field is disabled, since the class follows
        // the chosen attribute.
        assertFalse(field("class-value").isEnabled());
        field("linkAttribute-value-responsibleFor-content").click();
        check("cases-value-serviceCall$incident", true);
        // The client profile joins the operator profile the list was added with, giving
        // "Operators, Clients".
        check("profiles-value-client", true);
        ListConsole.save();

        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("title"), "Edited my incidents");
        assertEquals("Incident", property("cases"));
        assertEquals("Responsible for", property("linkToCurrentUser"));
        assertEquals("Operators, Clients", property("profiles"));
        MobileList list = ListConsole.list(uuid);
        assertTrue(list instanceof MobileRelObjectsList, String.valueOf(list));
        assertEquals("[serviceCall$incident]", list.getCases().toString());
        assertEquals(Arrays.asList("operator", "client"), list.getProfiles());

        click("editMobileContent");
        // Reopening the dialog shows the stored link attribute's title.
        assertEquals("Responsible for", field("linkAttribute-value-path").getText());
        check("withLinkToUser-value", false);
        // With the link off, the class can be chosen again.
        ListConsole.select("class", "employee");
        check("profiles-value-operator", false);
        ListConsole.save();

        // The page may still show the old properties, so the test waits for the new class title
        // before reading them.
        ListConsole.waitForText("MobileList", "Employee");
        assertEquals("Employee", property("class"));
        // Changing the class leaves the list with no cases, shown as an empty value.
        assertEquals("", property("cases"));
        assertEquals("", property("linkToCurrentUser"));
        assertEquals("Clients", property("profiles"));
        list = ListConsole.list(uuid);
        // Without the link the list is no longer stored as a MobileRelObjectsList.
        assertFalse(list instanceof MobileRelObjectsList, String.valueOf(list));
        assertEquals("employee", list.getFqnOfClass().toString());
        assertTrue(list.getCases().isEmpty());
        assertEquals(Arrays.asList("client"), list.getProfiles());
    }
}
