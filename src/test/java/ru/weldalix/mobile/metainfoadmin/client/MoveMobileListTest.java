/*
 * Adds two lists, opens the lists table, and uses the down and then the up icon of the first list,
 * checking the title column and the stored order each time. order and stored both narrow their
 * input to the test's two lists, so lists already present don't affect the comparisons.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.mobile.metainfoadmin.AdminFixture;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * The administrator moves a list down below the next one and back up; the table and the
 * stored order follow.
 */
class MoveMobileListTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        ListConsole.deleteAdded();
    }

    @Test
    void listMovedDownAndUp() throws Exception
    {
        String first = ListConsole.addList("Moved first", "serviceCall");
        String second = ListConsole.addList("Moved second", "employee");
        ListConsole.open(null);

        ListConsole.icon("lists", "Moved first", "mobileListDown");
        // The table is polled until it shows the swap; the stored order is then read once.
        ListConsole.waitUntil(() -> order(ListConsole.column("lists", 2)).equals(Arrays.asList("Moved second",
                "Moved first")));
        assertEquals(Arrays.asList(second, first), stored(first, second));

        // Reopening shows that the new order comes from storage, not from the table left by the
        // move.
        ListConsole.open(null);
        assertEquals(Arrays.asList("Moved second", "Moved first"), order(ListConsole.column("lists", 2)));
        ListConsole.icon("lists", "Moved first", "mobileListUp");
        ListConsole.waitUntil(() -> order(ListConsole.column("lists", 2)).equals(Arrays.asList("Moved first",
                "Moved second")));
        assertEquals(Arrays.asList(first, second), stored(first, second));
    }

    private static List<String> order(List<String> titles)
    {
        // Changes the given list itself and returns it, keeping the relative order of the two
        // titles.
        titles.retainAll(Arrays.asList("Moved first", "Moved second"));
        return titles;
    }

    /**
     * Walks the stored lists in their order and keeps only the given uuids, so the result follows
     * storage, not the argument order. After moving down it is [second, first].
     */
    private static List<String> stored(String... uuids) throws Exception
    {
        List<String> order = new ArrayList<>();
        for (MobileList list : AdminFixture.settings().getLists())
        {
            if (Arrays.asList(uuids).contains(list.getUuid()))
            {
                order.add(list.getUuid());
            }
        }
        return order;
    }
}
