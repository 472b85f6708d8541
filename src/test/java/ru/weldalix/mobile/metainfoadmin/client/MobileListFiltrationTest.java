/*
 * Builds a serviceCall list limited by a link to the current user and gives it a title attribute.
 * It then compares the object uuids the mobile app returns for user ivanov before the filter,
 * after it, and after reset. The condition helper fills one editor row per call, keyed by group
 * and row index. sorted makes each comparison independent of the order the server returns. The
 * filter is checked three ways: the summary text on the page, the number of stored filter groups,
 * and the objects returned.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.click;
import static ru.weldalix.mobile.metainfoadmin.client.ListConsole.field;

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

/**
 * In the filter editor the administrator limits a list of the calls the current user is
 * responsible for by conditions on a string and on link attributes (not contains, contains, empty,
 * not empty); the mobile app then gets only those calls. Reset brings all of them back.
 */
class MobileListFiltrationTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        ListConsole.deleteAdded();
    }

    @Test
    void filtrationChangedAndReset() throws Exception
    {
        String uuid = ListConsole.addList("My filtered calls", "serviceCall", Arrays.asList("employee@responsibleFor"));
        AdminFixture.execute(new AddMobileAttributeToListAction(uuid, new MobileAttribute(null, "title",
                PresentationType.WITH_TITLE)));
        List<String> all = Arrays.asList("serviceCall$101", "serviceCall$103", "serviceCall$104");
        // With no filter, the user gets three calls; this is the baseline that reset must bring
        // back.
        assertEquals(all, sorted(ListConsole.objects("ivanov", "ivanov123", uuid)));
        ListConsole.open(uuid);

        click("changeFiltration");
        // Rows are named group-row. Group 0 is the first AND term. filterAddAnd opens group 1,
        // whose second row, added by filterAddOr-1, is joined by OR. Group 2 is the last AND term.
        // This matches the summary text checked after saving.
        condition("0-0", "title", "notContains", "printer");
        field("filterAddAnd").click();
        condition("1-0", "clientEmployee", "contains", "employee$2");
        field("filterAddOr-1").click();
        condition("1-1", "urgency", "null", null);
        field("filterAddAnd").click();
        condition("2-0", "responsibleEmployee", "notNull", null);
        ListConsole.save();

        ListConsole.waitForText("filterText", "Subject не содержит «printer» и (Client содержит «Maria Petrova» или "
                + "Urgency пусто) и Responsible не пусто");
        // Three AND groups are stored, the OR pair counting as one.
        assertEquals(3, ListConsole.list(uuid).getFilters().size());
        // Only 103 and 104 pass every condition, so 101 from the baseline drops out.
        assertEquals(Arrays.asList("serviceCall$103", "serviceCall$104"),
                sorted(ListConsole.objects("ivanov", "ivanov123", uuid)));

        click("changeFiltration");
        // Reopening the editor shows the stored link condition by the employee's displayed name
        // rather than by the uuid chosen earlier. Cancel then closes it.
        assertEquals("Maria Petrova", new Select(field("filterValue-1-0")).getFirstSelectedOption().getText());
        field("cancel").click();
        click("resetFiltration");
        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("questionText"), "My filtered calls");
        ListConsole.yes();
        // After reset, the page shows its text for an unset filter and no filter groups remain
        // stored.
        ListConsole.waitForText("filterText", "Фильтрация не настроена");
        assertTrue(ListConsole.list(uuid).getFilters().isEmpty());
        assertEquals(all, sorted(ListConsole.objects("ivanov", "ivanov123", uuid)));
    }

    /** Sets a condition row of the filter editor ("group-row") on a serviceCall attribute. */
    private static void condition(String row, String attr, String condition, String value) throws Exception
    {
        // If the row's attribute select is not on the page yet, one AND click adds it. Callers
        // that open a new group or OR row themselves find it already there.
        if (ConsoleBrowser.findAll(ConsoleBrowser.debugId("filterAttr-" + row)).isEmpty())
        {
            field("filterAddAnd").click();
        }
        // Attribute options are valued class@code, so title selects serviceCall@title.
        new Select(field("filterAttr-" + row)).selectByValue("serviceCall@" + attr);
        new Select(field("filterCondition-" + row)).selectByValue(condition);
        // A link attribute's values come as select options, so the test waits until more than one
        // option is present before choosing by value. A string attribute takes typed text. The
        // null and notNull conditions pass no value and set nothing more.
        if (value != null && "clientEmployee".equals(attr))
        {
            ListConsole.waitUntil(() -> new Select(field("filterValue-" + row)).getOptions().size() > 1);
            new Select(field("filterValue-" + row)).selectByValue(value);
        }
        else if (value != null)
        {
            field("filterValue-" + row).sendKeys(value);
        }
    }

    private static List<String> sorted(List<String> uuids)
    {
        // Returns a new sorted list and leaves the given one as it is.
        return uuids.stream().sorted().toList();
    }
}
