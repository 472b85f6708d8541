/*
 * Stores two cards with fixed uuids, opens the mobile app page, and clicks the second card's up
 * icon and then its down icon. After each click it polls the shown cards and then checks the
 * stored uuids. The fixed uuids let the after-each hook remove both cards even when a check fails.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.cardIcon;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.until;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.host.ConsoleBrowser;

/**
 * The administrator moves a card up and down in the cards table.
 */
class MoveObjectCardTest
{
    private static final String FIRST = "console-move-first";
    private static final String SECOND = "console-move-second";

    @AfterEach
    void removeCards() throws Exception
    {
        CardConsole.remove(FIRST, SECOND);
    }

    @Test
    void moveUpAndDown() throws Exception
    {
        // Stored in this order, FIRST comes before SECOND, so moving SECOND up swaps them.
        CardConsole.store(CardConsole.card(FIRST, "employee"), false);
        CardConsole.store(CardConsole.card(SECOND, "serviceCall"), false);

        ConsoleBrowser.open("mobileApp:");
        click(cardIcon(SECOND, "mobileObjectCardUp"));
        // until hands the browser to the predicate, which reads the shown cards again on every
        // call.
        until(d -> order(CardConsole.shownCards(d)).equals("[" + SECOND + ", " + FIRST + "]"));
        assertEquals("[" + SECOND + ", " + FIRST + "]", order(CardConsole.storedUuids()));

        click(cardIcon(SECOND, "mobileObjectCardDown"));
        until(d -> order(CardConsole.shownCards(d)).equals("[" + FIRST + ", " + SECOND + "]"));
        assertEquals("[" + FIRST + ", " + SECOND + "]", order(CardConsole.storedUuids()));
    }

    /** The two cards of the test in the order of the given ones. */
    private static String order(List<String> uuids)
    {
        // Removes every other uuid from the given list itself, so the result reads like
        // "[console-move-second, console-move-first]".
        uuids.retainAll(List.of(FIRST, SECOND));
        return uuids.toString();
    }
}
