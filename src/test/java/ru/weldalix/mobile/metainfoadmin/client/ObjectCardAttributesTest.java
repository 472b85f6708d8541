/*
 * Stores a serviceCall card under a fixed uuid, opens its page by token, and runs the attribute
 * dialog through add, move, edit and delete. After each step it compares the codes in column 4 of
 * the attributes table with the card read back from storage, rendered as code plus presentation.
 * The icon and shown helpers use XPath on the first tbody of the attributes table. icon matches
 * the row by its code cell and the command by the image's data-code.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.dialog;
import static ru.weldalix.mobile.metainfoadmin.client.CardConsole.until;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

/**
 * The administrator adds attributes to a card, moves, edits and deletes them.
 */
class ObjectCardAttributesTest
{
    private static final String UUID = "console-attributes-card";

    @AfterEach
    void removeCard() throws Exception
    {
        CardConsole.remove(UUID);
    }

    @Test
    void addMoveEditAndDeleteAttributes() throws Exception
    {
        CardConsole.store(CardConsole.card(UUID, "serviceCall"), false);
        ConsoleBrowser.open("mobileObjectCard:" + UUID);

        // title keeps the ticked show-title box and is stored WITH_TITLE; state is unticked and
        // stored LONG_VALUE.
        addAttribute("title", true);
        addAttribute("state", false);
        until(d -> shown(d).equals("[title, state]"));
        assertEquals("[title WITH_TITLE, state LONG_VALUE]", stored());

        // Moving state up puts it first both on the page and in storage, and each attribute keeps
        // its presentation.
        click(icon("state", "mobileCardAttributeUp"));
        until(d -> shown(d).equals("[state, title]"));
        assertEquals("[state LONG_VALUE, title WITH_TITLE]", stored());

        click(icon("title", "editMobileAttributeIncard"));
        // The edit dialog opens with the attribute's code already selected.
        assertEquals("title", new Select(ConsoleBrowser.find(dialog("#gwt-debug-attribute-value")))
                .getFirstSelectedOption().getAttribute("value"));
        // The box is ticked for title, so this click unticks it and the save turns title into
        // LONG_VALUE.
        click(dialog("#gwt-debug-showTitle-value-input"));
        ListConsole.save();
        assertEquals("[state LONG_VALUE, title LONG_VALUE]", stored());

        click(icon("state", "deleteMobileAttributeFromCard"));
        // confirm must return a question that names the attribute by its title and code in
        // guillemets.
        assertTrue(CardConsole.confirm().contains("«State (state)»"));
        until(d -> shown(d).equals("[title]"));
        assertEquals("[title LONG_VALUE]", stored());
    }

    private static void addAttribute(String code, boolean showTitle) throws Exception
    {
        click(ConsoleBrowser.debugId("addMobileAttr"));
        new Select(ConsoleBrowser.find(dialog("#gwt-debug-attribute-value"))).selectByValue(code);
        // The box starts ticked and a click toggles it, so the click is made only when the title
        // must be hidden.
        if (!showTitle)
        {
            click(dialog("#gwt-debug-showTitle-value-input"));
        }
        ListConsole.save();
    }

    /** The icon of the command in the row of the attribute. */
    private static By icon(String code, String command)
    {
        // Example: code state and command mobileCardAttributeUp select the img with that data-code
        // inside the row whose fourth cell reads state.
        return By.xpath("//table[@id='gwt-debug-attributes-table']/tbody[1]/tr[td[4]='" + code + "']//img[@data-code='"
                + command + "']");
    }

    /** The codes of the attributes in the table. */
    private static String shown(WebDriver browser)
    {
        List<String> codes = new ArrayList<>();
        // Only the first tbody is read, and the cells are taken in page order, giving text such as
        // [state, title].
        for (WebElement cell : browser.findElements(By.xpath("//table[@id='gwt-debug-attributes-table']/tbody[1]/tr/td[4]")))
        {
            codes.add(cell.getText());
        }
        return codes.toString();
    }

    /** The stored attributes of the card: code and presentation. */
    private static String stored() throws Exception
    {
        List<String> attributes = new ArrayList<>();
        // The attributes are read in the card's stored order, which the move check relies on.
        for (MobileAttribute attribute : CardConsole.stored(UUID).getAttributes())
        {
            attributes.add(attribute.getCode() + " " + attribute.getPresentation());
        }
        return attributes.toString();
    }
}
