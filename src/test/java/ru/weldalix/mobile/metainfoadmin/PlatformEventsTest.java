/*
 * Each test builds lists and cards through the dispatch actions on classes of the test data. It
 * then posts one host operation over HTTP and requires status 200. It checks that only the
 * settings tied to the deleted or disabled item changed. Settings on NAMESAKE, or on another class
 * with the same codes, must stay as they were. Where a test repeats the operation, the host
 * answers with an error status (400 or 404), which shows the first call took effect.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.ITEM;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.codes;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.execute;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.core.shared.filters.SimpleFilter;
import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListFilterAndElement;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfo.shared.ui.ListSortElement;
import ru.weldalix.mobile.metainfoadmin.shared.AddAttributeToMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileAttributeToListAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListFilterAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListSortAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetAllTransitionsAction;

/**
 * The host operations publish their platform event, the module's listeners clean the
 * settings (no licence of the module: their no-module branch), then the operation is done. Each
 * test deletes an item of the data file that only it uses (class hostOpsItem and its kin).
 */
class PlatformEventsTest
{
    /**
     * A case of ITEM that the case-deletion test deletes; KEPT_CASE is the case that stays.
     */
    private static final ClassFqn SPARE_CASE = ClassFqn.parse("hostOpsItem$spareCase");
    private static final ClassFqn KEPT_CASE = ClassFqn.parse("hostOpsItem$kept");
    /**
     * A class deleted as a whole, together with the list and card set up on it.
     */
    private static final ClassFqn SPARE_CLASS = ClassFqn.parse("hostOpsSpareClass");
    /** Another class with an attribute and a state of the same codes, which no deletion concerns. */
    private static final ClassFqn NAMESAKE = ClassFqn.parse("hostOpsNamesake");

    /**
     * Runs after each test, also when an assertion in it fails.
     */
    @AfterEach
    void deleteAdded() throws Exception
    {
        AdminFixture.deleteAdded();
    }

    /**
     * Fails unless the status is 200, and shows the response body as the failure message.
     */
    private static void assertDone(HttpResponse<String> response)
    {
        assertEquals(200, response.statusCode(), response.body());
    }

    @Test
    void deletingAttributeCleansListsAndCards() throws Exception
    {
        // The ITEM list gets note and spareAttr as attributes, a sort on both and a filter on
        // spareAttr alone, so each of the three can be seen to lose spareAttr.
        String list = AdminFixture.addList("Items", ITEM, Collections.emptyList());
        execute(new AddMobileAttributeToListAction(list, AdminFixture.attribute("note")));
        execute(new AddMobileAttributeToListAction(list, AdminFixture.attribute("spareAttr")));
        ListSort sort = new ListSort();
        // spareAttr ASC comes first and note DESC second.
        sort.setElements(Arrays.asList(new ListSortElement("spareAttr", null, true),
                new ListSortElement("note", null, false)));
        execute(new EditMobileListSortAction(list, sort));
        ListFilterOrElement<Object> spare = new ListFilterOrElement<>();
        spare.setAttributeFqn(ITEM + "@spareAttr");
        spare.setProperty("attrTypeCode", "string");
        spare.setProperty(ListFilterOrElement.CONDITION_CODE, "contains");
        spare.setValue("x");
        ListFilter filter = new ListFilter();
        filter.getElements().add(new ListFilterAndElement());
        filter.getElements().get(0).getElements().add(spare);
        execute(new EditMobileListFilterAction(list, filter));
        // An ITEM card showing spareAttr as its only attribute.
        String card = AdminFixture.addCard(AdminFixture.newCard(ITEM, Collections.emptyList()));
        execute(new AddAttributeToMobileObjectCardAction(card, AdminFixture.attribute("spareAttr")));
        // The same attribute code is set up on NAMESAKE's list, sort and card, so the deletion
        // must match on class and not on code alone.
        String namesakeList = AdminFixture.addList("Namesakes", NAMESAKE, Collections.emptyList());
        execute(new AddMobileAttributeToListAction(namesakeList, AdminFixture.attribute("spareAttr")));
        ListSort namesakeSort = new ListSort();
        namesakeSort.setElements(Arrays.asList(new ListSortElement("spareAttr", null, true)));
        execute(new EditMobileListSortAction(namesakeList, namesakeSort));
        String namesakeCard = AdminFixture.addCard(AdminFixture.newCard(NAMESAKE, Collections.emptyList()));
        execute(new AddAttributeToMobileObjectCardAction(namesakeCard, AdminFixture.attribute("spareAttr")));

        // Deletes spareAttr from hostOpsItem only; the module's listeners run before the deletion
        // completes.
        assertDone(AdminFixture.hostPost("attribute/delete?fqn=hostOpsItem&code=spareAttr", null));

        MobileList cleaned = AdminFixture.list(list);
        assertEquals(Arrays.asList("note"), codes(cleaned.getAttributes()));
        // The sort element on spareAttr is dropped and note keeps its place: [spareAttr ASC, note
        // DESC] becomes [note DESC].
        assertEquals("[note DESC]", cleaned.getOrders().toString());
        // The only filter condition was on spareAttr, so no stored filter remains.
        assertTrue(storedList(list).getFilters().isEmpty());
        assertTrue(AdminFixture.card(card).getAttributes().isEmpty());
        MobileList namesake = AdminFixture.list(namesakeList);
        // The NAMESAKE list, its sort and its card keep spareAttr.
        assertEquals(Arrays.asList("spareAttr"), codes(namesake.getAttributes()));
        assertEquals("[spareAttr ASC]", namesake.getOrders().toString());
        assertEquals(Arrays.asList("spareAttr"), codes(AdminFixture.card(namesakeCard).getAttributes()));
        // The deleted attribute can no longer be added to the ITEM list.
        assertThrows(ClassMetainfoServiceException.class,
                () -> execute(new AddMobileAttributeToListAction(list, AdminFixture.attribute("spareAttr"))));
    }

    @Test
    void deletingCaseAndClassAdjustsAndRemovesContents() throws Exception
    {
        // The list covers two cases so that deleting one leaves the other.
        String list = AdminFixture.addList("Two cases", ITEM, Arrays.asList(KEPT_CASE, SPARE_CASE));
        // The card covers only the case that will be deleted, and has a transition, so the effect
        // on both can be checked.
        String card = AdminFixture.addCard(AdminFixture.newCard(ITEM, Arrays.asList(SPARE_CASE),
                "registered>inprogress"));
        String classList = AdminFixture.addList("Spare class", SPARE_CLASS, Collections.emptyList());
        String classCard = AdminFixture.addCard(AdminFixture.newCard(SPARE_CLASS, Collections.emptyList()));

        // One case is deleted first, then a whole class.
        assertDone(AdminFixture.hostPost("metaclass/delete?fqn=hostOpsItem$spareCase", null));
        assertDone(AdminFixture.hostPost("metaclass/delete?fqn=hostOpsSpareClass", null));

        // The list keeps KEPT_CASE alone.
        assertEquals(Arrays.asList(KEPT_CASE), AdminFixture.list(list).getCases());
        ObjectCard adjusted = AdminFixture.card(card);
        // With its only case gone, the card falls back to the class ITEM, and its cases and
        // transitions become empty.
        assertEquals(ITEM, adjusted.getClazz());
        assertTrue(adjusted.getCases().isEmpty() && adjusted.getTransitions().isEmpty());
        // Settings bound to the deleted class are removed entirely rather than adjusted.
        assertThrows(ClassMetainfoServiceException.class, () -> AdminFixture.list(classList));
        assertThrows(ClassMetainfoServiceException.class, () -> AdminFixture.card(classCard));
        // Deleting the same class again gives 400.
        assertEquals(400, AdminFixture.hostPost("metaclass/delete?fqn=hostOpsSpareClass", null).statusCode());
    }

    @Test
    void deletingObjectClearsItFromListFilters() throws Exception
    {
        String list = AdminFixture.addList("Related to the spare item", ITEM, Collections.emptyList());
        ListFilterOrElement<Object> related = new ListFilterOrElement<>();
        related.setAttributeFqn(ITEM + "@related");
        related.setProperty("attrTypeCode", "object");
        related.setProperty(ListFilterOrElement.CONDITION_CODE, "contains");
        // The filter value is an object of ITEM with uuid hostOpsItem$1; it is stored as that uuid
        // string, as the next check shows.
        related.setValue(new SimpleDtObject("hostOpsItem$1", "Spare item", ITEM));
        ListFilter filter = new ListFilter();
        filter.getElements().add(new ListFilterAndElement());
        filter.getElements().get(0).getElements().add(related);
        execute(new EditMobileListFilterAction(list, filter));
        assertEquals("hostOpsItem$1", ((SimpleFilter<?>)storedList(list).getFilters().get(0)).getValue());

        // Deleting the object keeps the filter condition but clears its value to null.
        assertDone(AdminFixture.hostPost("object/delete?uuid=hostOpsItem$1", null));

        assertNull(((SimpleFilter<?>)storedList(list).getFilters().get(0)).getValue());
        // The object is gone, so a second deletion gives 404.
        assertEquals(404, AdminFixture.hostPost("object/delete?uuid=hostOpsItem$1", null).statusCode());
    }

    @Test
    void deletingProfileRemovesItFromListsAndCards() throws Exception
    {
        // The list holds operator and spareProfile, and the card holds spareProfile and client, so
        // only the deleted code should go from each.
        String list = AdminFixture.addList("For two profiles", SERVICE_CALL, Collections.emptyList(), "operator",
                "spareProfile");
        ObjectCard newCard = AdminFixture.newCard(SERVICE_CALL, Collections.emptyList());
        newCard.setProfiles(Arrays.asList("spareProfile", "client"));
        String card = AdminFixture.addCard(newCard);

        assertDone(AdminFixture.hostPost("profile/delete?code=spareProfile", null));

        // Each list and card keeps its other profiles in their order.
        assertEquals(Arrays.asList("operator"), AdminFixture.list(list).getProfiles());
        assertEquals(Arrays.asList("client"), AdminFixture.card(card).getProfiles());
        assertEquals(404, AdminFixture.hostPost("profile/delete?code=spareProfile", null).statusCode());
    }

    @Test
    void deletingStateRemovesCardTransitionsThroughIt() throws Exception
    {
        // Two of the three transitions pass through spareState, one as target and one as source;
        // only registered>inprogress avoids it.
        String card = AdminFixture.addCard(AdminFixture.newCard(ITEM, Collections.emptyList(),
                "registered>spareState", "spareState>inprogress", "registered>inprogress"));
        String namesake = AdminFixture.addCard(AdminFixture.newCard(NAMESAKE, Collections.emptyList(),
                "registered>spareState"));

        // Deletes spareState from hostOpsItem only.
        assertDone(AdminFixture.hostPost("state/delete?fqn=hostOpsItem&code=spareState", null));

        assertEquals(Arrays.asList(new Transition("registered", "inprogress")), AdminFixture.card(card).getTransitions());
        // The NAMESAKE card keeps its transition to a state with the same code.
        assertEquals(Arrays.asList(new Transition("registered", "spareState")),
                AdminFixture.card(namesake).getTransitions());
        // The state is gone, so deleting it again gives 404.
        assertEquals(404, AdminFixture.hostPost("state/delete?fqn=hostOpsItem&code=spareState", null).statusCode());
    }

    @Test
    void disablingTransitionRemovesItFromConcernedCardsOnly() throws Exception
    {
        // Cards on ITEM and on SERVICE_CALL hold transitions with the same codes.
        String concerned = AdminFixture.addCard(AdminFixture.newCard(ITEM, Collections.emptyList(),
                "registered>inprogress"));
        String otherClass = AdminFixture.addCard(AdminFixture.newCard(SERVICE_CALL, Collections.emptyList(),
                "registered>inprogress"));

        // Disabling on the case hostOpsItem$kept gives 404, and the ITEM card keeps its one
        // transition.
        assertEquals(404, AdminFixture.hostPost("transition/disable?fqn=hostOpsItem$kept&from=registered&to=inprogress",
                null).statusCode());
        assertEquals(1, AdminFixture.card(concerned).getTransitions().size());
        // Disabling on the class itself succeeds and empties the ITEM card's transitions.
        assertDone(AdminFixture.hostPost("transition/disable?fqn=hostOpsItem&from=registered&to=inprogress", null));

        assertTrue(AdminFixture.card(concerned).getTransitions().isEmpty());
        // The SERVICE_CALL card keeps its transition with the same codes.
        assertEquals(Arrays.asList(new Transition("registered", "inprogress")),
                AdminFixture.card(otherClass).getTransitions());
        // The class's transitions for a card no longer offer registered to inprogress.
        assertTrue(execute(new GetAllTransitionsAction(ITEM, new ArrayList<>())).getTransitions().stream()
                .noneMatch(t -> t.getFrom().equals("registered") && t.getTo().equals("inprogress")));
    }

    /**
     * Finds a list by uuid among the settings' lists; get() throws NoSuchElementException when no
     * list has that uuid.
     */
    private static MobileList storedList(String uuid) throws Exception
    {
        return AdminFixture.settings().getLists().stream().filter(list -> list.getUuid().equals(uuid)).findFirst()
                .get();
    }
}
