/*
 * Creates an object card through the console's add dialog in the browser, then reads it back from
 * the settings service through CardConsole. It first applies the dialog empty and expects a class
 * error. Then it picks a class, narrows it to one case and picks transitions. Because the
 * transitions field is rebuilt whenever the class or case changes, each step waits for the page
 * before the next click. The uuid taken from the new card's URL lets the after-each step remove
 * the card.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.dialog;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.option;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.transition;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.until;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;

/**
 * The administrator adds an object card of a case with its profiles, comments menu and the
 * transitions offered for the chosen class; the new card's page opens.
 */
class AddObjectCardTest
{
    /**
     * Set only once the card's page has opened; while it is null, removeCard has nothing to remove
     * and skips the service call.
     */
    private String uuid;

    @AfterEach
    void removeCard() throws Exception
    {
        if (uuid != null)
        {
            CardConsole.remove(uuid);
        }
    }

    @Test
    void addCardOfCaseWithTransitions() throws Exception
    {
        ConsoleBrowser.open("mobileApp:");
        click(ConsoleBrowser.debugId("addMobileCard"));
        click(dialog("#gwt-debug-apply"));
        // Applying with no class must keep the dialog open and show the class error.
        assertTrue(ConsoleBrowser.find(dialog("#gwt-debug-class-error")).isDisplayed());

        new Select(ConsoleBrowser.find(dialog("#gwt-debug-class-value"))).selectByValue("serviceCall");
        // The transitions load only after a class is chosen, so the test waits until all five are
        // offered before reading them.
        until(ExpectedConditions.numberOfElementsToBe(dialog("#gwt-debug-transitions-value [data-code]"), 5));
        assertEquals("[registered:inprogress, registered:closed, inprogress:resolved, resolved:inprogress, "
                + "resolved:closed]", offered().toString());
        // This is the field built for the whole class. Choosing a case replaces it, and the
        // staleness wait keeps later clicks off the old element.
        WebElement offeredForClass = ConsoleBrowser.find(dialog("#gwt-debug-transitions"));
        click(option("cases", "serviceCall$incident"));
        until(ExpectedConditions.stalenessOf(offeredForClass));
        click(option("profiles", "operator"));
        // Only the comments menu is switched on; the files menu is left alone, which is why the
        // stored card has files disabled.
        click(dialog("#gwt-debug-commentsMenuAvailible-value-input"));
        click(transition("registered:inprogress"));
        click(transition("inprogress:resolved"));
        // Applies the dialog and waits until it is gone.
        ListConsole.save();

        until(ExpectedConditions.urlContains("#mobileObjectCard:"));
        // Keeps what follows the marker, e.g. "…#mobileObjectCard:xyz" gives "xyz".
        uuid = ConsoleBrowser.get().getCurrentUrl().replaceFirst(".*#mobileObjectCard:", "");
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("transitions-value"), "In progress→Resolved");
        assertEquals("Incident", ConsoleBrowser.find(ConsoleBrowser.debugId("cases-value")).getText());
        assertEquals("Operators", ConsoleBrowser.find(ConsoleBrowser.debugId("profiles-value")).getText());
        CardConsole.assertNoErrorShown();

        ObjectCard card = CardConsole.stored(uuid);
        // Picking a case stores the card with its cases and no class.
        assertNull(card.getClazz());
        assertEquals("[serviceCall$incident]", card.getCases().toString());
        assertEquals("[operator]", card.getProfiles().toString());
        assertTrue(card.getCommentsSettings().isEnabled());
        assertTrue(!card.getFilesSettings().isEnabled());
        // The dialog's "from:to" codes are stored as transitions that print as "from->to", in the
        // order they were clicked.
        assertEquals("[registered->inprogress, inprogress->resolved]", card.getTransitions().toString());
    }

    /**
     * Reads the data-code of each offered transition in page order, e.g. "registered:inprogress".
     */
    private static List<String> offered() throws Exception
    {
        List<String> codes = new ArrayList<>();
        for (WebElement item : ConsoleBrowser.findAll(dialog("#gwt-debug-transitions-value [data-code]")))
        {
            codes.add(item.getAttribute("data-code"));
        }
        return codes;
    }
}
