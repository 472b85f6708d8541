package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.host.TestHost;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfo.MobileSettingsService;

/**
 * The object cards of the console's tests: stored and removed through the settings service, and
 * the page parts the tests click (dialog fields, table rows and their icons).
 */
final class CardConsole
{
    private CardConsole()
    {
    }

    static MobileSettingsService service() throws Exception
    {
        return TestHost.get().getContext().getBean(MobileSettingsService.class);
    }

    /** A card of the class, or of the cases when given (with no class then). */
    static ObjectCard card(String uuid, String clazz, String... cases)
    {
        ObjectCard card = new ObjectCard();
        card.setUuid(uuid);
        if (cases.length == 0)
        {
            card.setClazz(ClassFqn.parse(clazz));
        }
        for (String fqn : cases)
        {
            card.getCases().add(ClassFqn.parse(fqn));
        }
        return card;
    }

    /** Stores the card before the others (first = true) or after them. */
    static void store(ObjectCard card, boolean first) throws Exception
    {
        MobileSettings settings = service().getSettingsOrEmpty();
        settings.getObjectCards().add(first ? 0 : settings.getObjectCards().size(), card);
        service().importSettings(settings);
    }

    static void remove(String... uuids) throws Exception
    {
        MobileSettings settings = service().getSettingsOrEmpty();
        if (settings.getObjectCards().removeIf(card -> Arrays.asList(uuids).contains(card.getUuid())))
        {
            service().importSettings(settings);
        }
    }

    /** The stored card, or null. */
    static ObjectCard stored(String uuid) throws Exception
    {
        for (ObjectCard card : service().getSettingsOrEmpty().getObjectCards())
        {
            if (card.getUuid().equals(uuid))
            {
                return card;
            }
        }
        return null;
    }

    static List<String> storedUuids() throws Exception
    {
        List<String> result = new ArrayList<>();
        service().getSettingsOrEmpty().getObjectCards().forEach(card -> result.add(card.getUuid()));
        return result;
    }

    static void click(By by) throws Exception
    {
        ConsoleBrowser.find(by).click();
    }

    /** An element of the open dialog (the page may hold fields with the same ids). */
    static By dialog(String css)
    {
        return By.cssSelector("#gwt-debug-dialog " + css);
    }

    /** The check box of a value of a multi-select field of the dialog (cases, profiles). */
    static By option(String field, String value)
    {
        return dialog("[id='gwt-debug-" + field + "-value-" + value + "-input']");
    }

    /** A transition of the dialog's transitions field, "from:to". */
    static By transition(String code)
    {
        return dialog("#gwt-debug-transitions-value [data-code='" + code + "']");
    }

    /** Answers yes to the question; returns its text. */
    static String confirm() throws Exception
    {
        String text = ConsoleBrowser.find(ConsoleBrowser.debugId("questionText")).getText();
        click(ConsoleBrowser.debugId("yes"));
        return text;
    }

    /** The icon of a command in the row of the cards table that links to the card. */
    static By cardIcon(String uuid, String command)
    {
        return By.xpath("//table[@id='gwt-debug-cards-table']//tr[.//a[@href='#mobileObjectCard:" + uuid
                + "']]//img[@data-code='" + command + "']");
    }

    /** The uuids of the cards in the table, in row order. */
    static List<String> shownCards(WebDriver browser)
    {
        List<String> result = new ArrayList<>();
        for (WebElement link : browser.findElements(By.cssSelector("#gwt-debug-cards-table a.linkToPlace")))
        {
            result.add(link.getAttribute("href").replaceFirst(".*#mobileObjectCard:", ""));
        }
        return result;
    }

    static <T> T until(ExpectedCondition<T> condition) throws Exception
    {
        return new WebDriverWait(ConsoleBrowser.get(), Duration.ofSeconds(20))
                .ignoring(StaleElementReferenceException.class).until(condition);
    }

    static void assertNoErrorShown() throws Exception
    {
        for (WebElement error : ConsoleBrowser.findAll(ConsoleBrowser.debugId("errorMessage")))
        {
            assertTrue(!error.isDisplayed(), error.getText());
        }
    }
}
