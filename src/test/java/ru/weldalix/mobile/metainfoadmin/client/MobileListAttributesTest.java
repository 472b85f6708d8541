/*
 * Drives one list page through the whole attribute cycle and, after each step, checks both the
 * table and what is stored. ListConsole's helpers click commands by debug id, fill the attribute
 * dialog and save it. The private stored method reads the saved list back and renders each
 * attribute as its code and presentation, so a presentation change is visible as text. Table
 * checks poll with waitUntil until the page reflects the change, and the stored state is read
 * after them.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.check;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.column;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.field;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.icon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

/**
 * On a list's page the administrator adds two attributes (one without its title), edits the
 * first to hide its title, moves the second up and down again and deletes the first.
 */
class MobileListAttributesTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        ListConsole.deleteAdded();
    }

    @Test
    void attributesAddedEditedMovedDeleted() throws Exception
    {
        String uuid = ListConsole.addList("Calls with attributes", "serviceCall");
        ListConsole.open(uuid);

        click("addMobileAttr");
        ListConsole.select("attribute", "title");
        // A freshly opened attribute dialog has the show-title box ticked, which is why the first
        // save stores WITH_TITLE and the second, saved after unticking, stores LONG_VALUE.
        assertTrue(field("showTitle-value-input").isSelected());
        ListConsole.save();
        click("addMobileAttr");
        ListConsole.select("attribute", "number");
        check("showTitle-value", false);
        ListConsole.save();
        // Column 3 of the attributes table holds the codes, and the table must show them in the
        // order they were added.
        ListConsole.waitUntil(() -> column("attributes", 3).equals(Arrays.asList("title", "number")));
        assertEquals(Arrays.asList("title WITH_TITLE", "number LONG_VALUE"), stored(uuid));

        icon("attributes", "title", "editMobileAttributeInList");
        // The edit dialog opens prefilled with the code of the row whose icon was clicked.
        assertEquals("title", field("attribute-value").getAttribute("value"));
        check("showTitle-value", false);
        ListConsole.save();
        // Only the presentation changes here, so the code column can't show the edit; the test
        // polls the stored list instead.
        ListConsole.waitUntil(() -> stored(uuid).equals(Arrays.asList("title LONG_VALUE", "number LONG_VALUE")));

        // Moving the second attribute up swaps the pair, and moving it down again restores the
        // first order; each move must be stored, not only shown.
        icon("attributes", "number", "mobileListAttributeUp");
        ListConsole.waitUntil(() -> column("attributes", 3).equals(Arrays.asList("number", "title")));
        assertEquals(Arrays.asList("number LONG_VALUE", "title LONG_VALUE"), stored(uuid));
        icon("attributes", "number", "mobileListAttributeDown");
        ListConsole.waitUntil(() -> column("attributes", 3).equals(Arrays.asList("title", "number")));
        assertEquals(Arrays.asList("title LONG_VALUE", "number LONG_VALUE"), stored(uuid));

        icon("attributes", "title", "deleteMobileAttributeFromList");
        // Deleting asks for confirmation with a question that names the list's title, and yes()
        // confirms it.
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("questionText"), "Calls with attributes");
        ListConsole.yes();
        ListConsole.waitUntil(() -> column("attributes", 3).equals(Arrays.asList("number")));
        assertEquals(Arrays.asList("number LONG_VALUE"), stored(uuid));
    }

    /**
     * Example: an attribute with code title that is shown with its title yields the entry "title
     * WITH_TITLE". The result keeps the stored order, which the move checks rely on.
     */
    private static List<String> stored(String uuid) throws Exception
    {
        List<String> result = new ArrayList<>();
        for (MobileAttribute attribute : ListConsole.list(uuid).getAttributes())
        {
            result.add(attribute.getCode() + " " + attribute.getPresentation());
        }
        return result;
    }
}
