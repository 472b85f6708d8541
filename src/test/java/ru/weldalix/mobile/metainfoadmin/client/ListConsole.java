package ru.weldalix.mobile.metainfoadmin.client;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.MobileApi;
import ru.weldalix.mobile.metainfoadmin.AdminFixture;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;

/**
 * The console's mobile list pages in the browser (fields of the open dialog by their debug ids),
 * and the lists as the server holds them. The lists a test adds are deleted by
 * {@link #deleteAdded()}.
 */
final class ListConsole
{
    private static final List<String> ADDED = new ArrayList<>();

    private ListConsole()
    {
    }

    /** Adds a list of the class for the operators. */
    static String addList(String title, String fqn) throws Exception
    {
        return addList(title, fqn, null);
    }

    /** Adds a list of the class for the operators, linked to the current user by "class@attr", ... */
    static String addList(String title, String fqn, List<String> chain) throws Exception
    {
        ArrayList<AttrReference> attrs = null;
        if (chain != null)
        {
            attrs = new ArrayList<>();
            for (String link : chain)
            {
                attrs.add(new AttrReference(ClassFqn.parse(link.split("@")[0]), link.split("@")[1]));
            }
        }
        return added(AdminFixture.execute(new AddMobileListAction(title, ClassFqn.parse(fqn), new ArrayList<>(),
                new ArrayList<>(Arrays.asList("operator")), attrs)).getUuid());
    }

    static String added(String uuid)
    {
        ADDED.add(uuid);
        return uuid;
    }

    /** The list as stored, or null. */
    static MobileList list(String uuid) throws Exception
    {
        return AdminFixture.settings().getLists().stream().filter(list -> list.getUuid().equals(uuid)).findFirst().orElse(null);
    }

    static void deleteAdded() throws Exception
    {
        for (String uuid : ADDED)
        {
            if (list(uuid) != null)
            {
                AdminFixture.execute(new DeleteMobileListAction(uuid));
            }
        }
        ADDED.clear();
    }

    /**
     * A list's objects as the mobile app gets them: the uuids of the objects of the list shown to
     * the user (whose web session is registered first, as the licence check requires).
     */
    static List<String> objects(String login, String password, String uuid) throws Exception
    {
        return MobileApi.uuids(MobileApi.json(MobileApi.get(MobileApi.login(login, password), "/lists/get?uuid="
                + uuid)));
    }

    /** Opens the page of the list, or the mobile settings page for null. */
    static void open(String uuid) throws Exception
    {
        ConsoleBrowser.open(uuid == null ? "mobileApp:" : "mobileList:" + uuid);
        ConsoleBrowser.find(ConsoleBrowser.debugId(uuid == null ? "addMobileList" : "addMobileAttr"));
    }

    static void click(String id) throws Exception
    {
        ConsoleBrowser.find(ConsoleBrowser.debugId(id)).click();
    }

    /** The element of the open dialog by its debug id. */
    static WebElement field(String id) throws Exception
    {
        return ConsoleBrowser.find(By.xpath("//*[@id='gwt-debug-dialog']//*[@id='gwt-debug-" + id + "']"));
    }

    /** Whether the element of the open dialog is there and visible. */
    static boolean shown(String id) throws Exception
    {
        List<WebElement> found = ConsoleBrowser.findAll(By.xpath("//*[@id='gwt-debug-dialog']//*[@id='gwt-debug-" + id
                + "']"));
        return !found.isEmpty() && found.get(0).isDisplayed();
    }

    static void type(String id, String text) throws Exception
    {
        WebElement box = field(id + "-value");
        box.clear();
        box.sendKeys(text);
    }

    static void select(String id, String value) throws Exception
    {
        new Select(field(id + "-value")).selectByValue(value);
    }

    /** Sets a check box of the dialog: the field itself, or an item of a multiple choice field. */
    static void check(String id, boolean checked) throws Exception
    {
        WebElement box = field(id + "-input");
        if (box.isSelected() != checked)
        {
            box.click();
        }
    }

    /** Presses the dialog's save button and waits until the dialog is gone. */
    static void save() throws Exception
    {
        field("apply").click();
        waitUntil(() -> ConsoleBrowser.findAll(By.id("gwt-debug-dialog")).isEmpty());
    }

    /** Answers yes to the question dialog. */
    static void yes() throws Exception
    {
        click("yes");
        waitUntil(() -> ConsoleBrowser.findAll(By.id("gwt-debug-questionDialog")).isEmpty());
    }

    /** The row of the table (debug id) holding the text. */
    static WebElement row(String table, String text) throws Exception
    {
        return ConsoleBrowser.find(By.xpath("//*[@id='gwt-debug-" + table + "-table']//tr[td[contains(., '" + text
                + "')]]"));
    }

    /** Clicks the command icon of the row. */
    static void icon(String table, String text, String code) throws Exception
    {
        row(table, text).findElement(By.cssSelector("img[data-code='" + code + "']")).click();
    }

    /** The texts of a column (0-based) of the table. */
    static List<String> column(String table, int column) throws Exception
    {
        List<String> texts = new ArrayList<>();
        By cells = By.xpath("//*[@id='gwt-debug-" + table + "-table']/tbody[1]/tr/td[" + (column + 1) + "]");
        for (WebElement cell : ConsoleBrowser.findAll(cells))
        {
            texts.add(cell.getText());
        }
        return texts;
    }

    /** The shown value of a property of the list page. */
    static String property(String id) throws Exception
    {
        By by = By.xpath("//*[@id='gwt-debug-MobileList']//*[@id='gwt-debug-" + id + "-value']");
        new WebDriverWait(ConsoleBrowser.get(), Duration.ofSeconds(20)).until(ExpectedConditions
                .presenceOfElementLocated(by));
        return ConsoleBrowser.get().findElement(by).getAttribute("textContent").trim();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception
    {
        new WebDriverWait(ConsoleBrowser.get(), Duration.ofSeconds(20)).until(driver ->
        {
            try
            {
                return condition.call();
            }
            catch (Exception e)
            {
                return false;
            }
        });
    }

    static void waitForText(String id, String text) throws Exception
    {
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId(id), text);
    }
}
