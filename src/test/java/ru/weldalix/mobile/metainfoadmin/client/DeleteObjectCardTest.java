/*
 * Stores two object cards straight into the settings, then deletes one from its table row and the
 * other from its own page. Each deletion is confirmed. The test checks the question text, the
 * table and the stored uuids.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.cardIcon;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.until;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;

import ru.weldalix.host.ConsoleBrowser;

/**
 * The administrator deletes a card from its row of the cards table, and another from its
 * page.
 */
class DeleteObjectCardTest
{
    /**
     * Fixed uuids let the after-each step remove both cards by uuid whether or not the test got as
     * far as deleting them.
     */
    private static final String FROM_ROW = "console-delete-row";
    private static final String FROM_PAGE = "console-delete-page";

    @AfterEach
    void removeCards() throws Exception
    {
        CardConsole.remove(FROM_ROW, FROM_PAGE);
    }

    @Test
    void deleteFromRowAndFromPage() throws Exception
    {
        // The false flag appends each card after those already stored.
        CardConsole.store(CardConsole.card(FROM_ROW, "employee"), false);
        CardConsole.store(CardConsole.card(FROM_PAGE, "serviceCall"), false);

        ConsoleBrowser.open("mobileApp:");
        click(cardIcon(FROM_ROW, "deleteMobileObjectCardFromList"));
        // The question names the card by its class title and code in guillemets.
        assertTrue(CardConsole.confirm().contains("«Employee (employee)»"));
        // The row disappears only after the server confirms, so the test waits for its icon to go
        // before reading the settings.
        until(ExpectedConditions.invisibilityOfElementLocated(cardIcon(FROM_ROW, "deleteMobileObjectCardFromList")));
        assertFalse(CardConsole.storedUuids().contains(FROM_ROW));

        click(By.cssSelector("#gwt-debug-cards-table a[href='#mobileObjectCard:" + FROM_PAGE + "']"));
        click(ConsoleBrowser.debugId("delMobileContent"));
        assertTrue(CardConsole.confirm().contains("«Service call (serviceCall)»"));
        until(ExpectedConditions.urlContains("#mobileApp:"));
        ConsoleBrowser.find(ConsoleBrowser.debugId("cards-table"));
        // indexOf gives -1 when the card's link is absent from the table.
        assertEquals(-1, CardConsole.shownCards(ConsoleBrowser.get()).indexOf(FROM_PAGE));
        assertFalse(CardConsole.storedUuids().contains(FROM_PAGE));
    }
}
