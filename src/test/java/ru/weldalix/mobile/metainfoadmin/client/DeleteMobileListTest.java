/*
 * Deletes two mobile lists through the console: one with the delete icon of its table row, one
 * with the delete button on its page. Each deletion goes through a confirmation question.
 * Afterwards the test checks both the table and the stored settings. The lists are added through
 * dispatch actions and recorded, so cleanup removes whichever one survives a failure.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;

import ru.weldalix.host.ConsoleBrowser;

/**
 * The administrator deletes a list from its row of the lists table, and another one with the
 * button on its page; both after confirming.
 */
class DeleteMobileListTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        ListConsole.deleteAdded();
    }

    @Test
    void listsDeletedFromRowAndPage() throws Exception
    {
        // Both lists are added for the operators, one per class, with titles unique enough to find
        // their rows by text.
        String fromRow = ListConsole.addList("Deleted from its row", "serviceCall");
        String fromPage = ListConsole.addList("Deleted on its page", "employee");
        ListConsole.open(null);

        ListConsole.icon("lists", "Deleted from its row", "mobileDeleteList");
        // Waiting for the question to name the list makes sure the "yes" answer goes to this
        // list's dialog.
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("questionText"), "Deleted from its row");
        ListConsole.yes();
        // Column 2 (0-based) holds the titles. The table refreshes after the server answers, so
        // the check is retried until the row has gone.
        ListConsole.waitUntil(() -> !ListConsole.column("lists", 2).contains("Deleted from its row"));
        assertNull(ListConsole.list(fromRow));

        ListConsole.row("lists", "Deleted on its page").findElement(By.linkText("Deleted on its page"))
                .click();
        ListConsole.click("delMobileContent");
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("questionText"), "Deleted on its page");
        ListConsole.yes();
        // Deleting on its own page sends the browser back to the mobile settings page, whose add
        // button is then awaited.
        ListConsole.waitUntil(() -> ConsoleBrowser.get().getCurrentUrl().endsWith("#mobileApp:"));
        ConsoleBrowser.find(ConsoleBrowser.debugId("addMobileList"));
        assertFalse(ListConsole.column("lists", 2).contains("Deleted on its page"));
        assertNull(ListConsole.list(fromPage));
        // No question dialog may be left open.
        assertEquals(0, ConsoleBrowser.findAll(ConsoleBrowser.debugId("questionDialog")).size());
    }
}
