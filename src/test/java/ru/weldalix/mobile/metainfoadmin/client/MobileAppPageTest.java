/*
 * Seeds one list and one card through ConsoleSeeds, opens the console at the empty token, follows
 * the settings entry, and then finds each seeded item's row in its table by the link to that
 * item's page. The seeds live in one object per test instance, so the after-each hook can delete
 * them through that same object, and the hook runs even when an assertion fails midway.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.host.ConsoleBrowser.debugId;
import static ru.weldalix.host.ConsoleBrowser.find;
import static ru.weldalix.host.ConsoleBrowser.waitForText;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

import ru.weldalix.host.ConsoleBrowser;

/**
 * The system settings entry "Mobile application" opens the page with the lists table and the
 * cards table, filled from the stored settings.
 */
class MobileAppPageTest
{
    private final ConsoleSeeds seeds = new ConsoleSeeds();

    @AfterEach
    void deleteSeeds() throws Exception
    {
        seeds.deleteAll();
    }

    @Test
    void settingsEntryOpensListsAndCards() throws Exception
    {
        String list = seeds.addList();
        String card = seeds.addCard();

        ConsoleBrowser.open("");
        WebElement entry = find(debugId("settingsItem-mobileApp"));
        assertEquals("Мобильное приложение", entry.getText());
        entry.click();

        // Waiting for the page title makes sure the navigation after the click has finished before
        // the tables are read.
        waitForText(debugId("title"), "Мобильное приложение");
        // Rows are found by the href of their link, built from the seed's uuid, so other lists
        // already in the table don't match. The checks then test substrings of the whole row text,
        // so they don't depend on which cell holds each value.
        WebElement listRow = row(debugId("lists"), "#mobileList:" + list);
        assertTrue(listRow.getText().contains(ConsoleSeeds.LIST_TITLE), listRow.getText());
        assertTrue(listRow.getText().contains("Service call"), listRow.getText());
        assertTrue(listRow.getText().contains("Operators"), listRow.getText());
        WebElement cardRow = row(debugId("cards"), "#mobileObjectCard:" + card);
        assertTrue(cardRow.getText().contains("Service call"), cardRow.getText());
        assertTrue(cardRow.getText().contains("Incident"), cardRow.getText());
        assertTrue(cardRow.getText().contains("Registered→In progress"), cardRow.getText());
    }

    /** The table row that links to the token. */
    private static WebElement row(By table, String href) throws Exception
    {
        // Finds the first link in the table whose href contains the token and climbs to its
        // nearest enclosing row, so the row text covers all of that item's cells.
        return find(table).findElement(By.xpath(".//a[contains(@href, '" + href + "')]/ancestor::tr[1]"));
    }
}
