/*
 * Runs the sort editor on a list page and, after each change, waits for the editor to finish
 * saving. It then checks the stored orders and the order in which the mobile app returns user
 * ivanov's calls. addSort picks the attribute and direction and clicks add. Every edit step goes
 * through saved before the next one, since clicks made while saving are ignored. orders renders
 * the stored sort as text such as [clientEmployee ASC, number DESC].
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.click;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.support.ui.Select;

import ru.weldalix.mobile.metainfoadmin.AdminFixture;
import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileAttributeToListAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;

/**
 * On the page of a list of the calls the current user is responsible for, the administrator
 * sorts by client, then by number descending, turns the number ascending and resets the sort; the
 * mobile app gets the calls in each order. A sort the server fails to save is not kept.
 */
class MobileListSortTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        ListConsole.deleteAdded();
    }

    @Test
    void sortChangedAndReset() throws Exception
    {
        String uuid = ListConsole.addList("My sorted calls", "serviceCall", Arrays.asList("employee@responsibleFor"));
        AdminFixture.execute(new AddMobileAttributeToListAction(uuid, new MobileAttribute(null, "title",
                PresentationType.WITH_TITLE)));
        ListConsole.open(uuid);

        addSort("clientEmployee", true);
        ListConsole.waitForText("sortElement-0", "Client");
        addSort("number", false);
        ListConsole.waitForText("sortElement-1", "Number");
        ListConsole.waitUntil(() -> "[clientEmployee ASC, number DESC]".equals(orders(uuid)));
        // Turning the number ascending later changes the expected order from 103, 101, 104 to 101,
        // 103, 104. So 101 and 103 must share a client, while 104 stays last under both
        // directions.
        assertEquals(Arrays.asList("serviceCall$103", "serviceCall$101", "serviceCall$104"), objects(uuid));

        // Clicking the direction of the second element flips it from descending to ascending.
        click("sortDirection-1");
        saved();
        ListConsole.waitUntil(() -> "[clientEmployee ASC, number ASC]".equals(orders(uuid)));
        assertEquals("по возрастанию", ConsoleBrowser.find(ConsoleBrowser.debugId("sortDirection-1")).getText());
        assertEquals(Arrays.asList("serviceCall$101", "serviceCall$103", "serviceCall$104"), objects(uuid));

        // Reopening the page shows the sort read back from storage, not the editor's state in the
        // page.
        ListConsole.open(uuid);
        assertEquals("Number", ConsoleBrowser.find(ConsoleBrowser.debugId("sortElement-1")).getText());
        click("sortReset");
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("questionText"), "My sorted calls");
        ListConsole.yes();
        // After confirming, the editor shows its text for an empty sort, and the stored orders
        // become an empty list.
        ListConsole.waitForText("listSort", "Сортировка не настроена");
        ListConsole.waitUntil(() -> "[]".equals(orders(uuid)));
        assertTrue(ConsoleBrowser.findAll(ConsoleBrowser.debugId("sortElement-0")).isEmpty());
    }

    @Test
    void failedSaveShowsTheSavedSortAgain() throws Exception
    {
        String uuid = ListConsole.addList("Sort not saved", "serviceCall");
        ListConsole.open(uuid);
        // deleted meanwhile, so saving the list's sort fails on the server
        AdminFixture.execute(new DeleteMobileListAction(uuid));

        // The page still holds the list it loaded, so the editor accepts the element and sends it
        // to the server.
        addSort("number", true);

        // Once the error message appears, the editor must drop the element and show the stored,
        // empty sort again rather than the one it sent.
        ConsoleBrowser.find(ConsoleBrowser.debugId("errorMessage"));
        ListConsole.waitForText("listSort", "Сортировка не настроена");
        assertTrue(ConsoleBrowser.findAll(ConsoleBrowser.debugId("sortElement-0")).isEmpty());
    }

    private static void addSort(String code, boolean ascending) throws Exception
    {
        // Option values are attribute codes for the element and the strings true or false for the
        // direction.
        new Select(ConsoleBrowser.find(ConsoleBrowser.debugId("sortAttribute"))).selectByValue(code);
        new Select(ConsoleBrowser.find(ConsoleBrowser.debugId("sortAscending"))).selectByValue(String.valueOf(
                ascending));
        click("sortAdd");
        saved();
    }

    /** Waits until the sort editor has saved its change (it ignores clicks while saving). */
    private static void saved() throws Exception
    {
        ListConsole.waitUntil(() -> !ConsoleBrowser.find(ConsoleBrowser.debugId("listSort")).getAttribute("class")
                .contains("processing"));
    }

    private static String orders(String uuid) throws Exception
    {
        // toString of the stored orders gives the text the test compares, for example [] after
        // reset.
        return ListConsole.list(uuid).getOrders().toString();
    }

    private static List<String> objects(String uuid) throws Exception
    {
        // The calls are fetched as ivanov with his password, so each result reflects the stored
        // sort for that user.
        return ListConsole.objects("ivanov", "ivanov123", uuid);
    }
}
