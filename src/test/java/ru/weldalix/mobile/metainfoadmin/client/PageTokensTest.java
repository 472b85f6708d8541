/*
 * Seeds one list and one card, opens each page straight from its history token, and reads its
 * property fields by debug id. Waiting for the first field's text makes sure the page has loaded
 * before the other fields are read. The after-each hook deletes the seeds through the same
 * ConsoleSeeds object.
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

import ru.weldalix.host.ConsoleBrowser;

/**
 * The history tokens mobileList:uuid and mobileObjectCard:uuid open the list's and the card's
 * pages with their properties.
 */
class PageTokensTest
{
    private final ConsoleSeeds seeds = new ConsoleSeeds();

    @AfterEach
    void deleteSeeds() throws Exception
    {
        seeds.deleteAll();
    }

    @Test
    void tokensOpenListAndCardPages() throws Exception
    {
        String list = seeds.addList();
        String card = seeds.addCard();

        ConsoleBrowser.open("mobileList:" + list);
        waitForText(debugId("title-value"), ConsoleSeeds.LIST_TITLE);
        // The tab title wraps the list title in quotes after a fixed prefix.
        assertEquals("Список \"" + ConsoleSeeds.LIST_TITLE + "\"",
                find(By.cssSelector(".adminTab .pageTitle")).getText());
        // Class and profiles are shown by their titles rather than by codes such as serviceCall.
        assertEquals("Service call", find(debugId("class-value")).getText());
        assertEquals("Operators", find(debugId("profiles-value")).getText());

        ConsoleBrowser.open("mobileObjectCard:" + card);
        waitForText(debugId("cases-value"), "Incident");
        assertEquals("Service call", find(debugId("class-value")).getText());
        assertEquals("Operators", find(debugId("profiles-value")).getText());
        // contains allows other transitions in the same field besides the seeded one.
        assertTrue(find(debugId("transitions-value")).getText().contains("Registered→In progress"));
    }
}
