/*
 * Adds two serviceCall cards, then reads the first, moves it and edits it, and deletes the second.
 * Each step is checked against the stored settings. The card order is read from the settings'
 * object cards as a list of uuids, so positions are compared relative to each other and not as
 * absolute indexes.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.INCIDENT;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.execute;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoAction;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileObjectCardAction;

/**
 * Add, edit, move and delete object cards.
 */
class MobileCardActionsTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        AdminFixture.deleteAdded();
    }

    @Test
    void addEditMoveAndDeleteCards() throws Exception
    {
        // The transition is given as from>to text; it comes back below as Transition("registered",
        // "inprogress").
        String first = AdminFixture.addCard(AdminFixture.newCard(SERVICE_CALL, Collections.emptyList(),
                "registered>inprogress"));
        String second = AdminFixture.addCard(AdminFixture.newCard(SERVICE_CALL, Arrays.asList(INCIDENT)));

        // The card DTO carries the interface info, whose state titles give the readable name of
        // each state code.
        MobileObjectCardDto dto = execute(new GetMobileObjectCardDtoAction(first)).getDto();
        assertEquals(Arrays.asList(new Transition("registered", "inprogress")), dto.getObjectCard().getTransitions());
        assertEquals("In progress", dto.getInterfaceInfo().getStateTitles().get("inprogress"));

        // The second card was added right after the first, so moving the first down puts it just
        // after the second.
        execute(MoveMobileObjectCardAction.down(first));
        List<String> order = AdminFixture.uuids(AdminFixture.settings().getObjectCards());
        assertEquals(order.indexOf(second) + 1, order.indexOf(first), order.toString());

        // newCard with a case leaves the class unset; the storage test sets one on purpose to get
        // both. So after this edit the card's class is null and INCIDENT becomes its only case.
        ObjectCard newValues = AdminFixture.newCard(SERVICE_CALL, Arrays.asList(INCIDENT), "inprogress>resolved");
        newValues.setProfiles(Arrays.asList("operator"));
        newValues.setCommentsSettings(new CommentsSettings(true));
        // The edit replaces cases, profiles, comment settings and transitions together with the
        // values of newValues.
        execute(new EditMobileObjectCardAction(first, newValues));
        ObjectCard edited = AdminFixture.card(first);
        assertNull(edited.getClazz());
        assertEquals(Arrays.asList(INCIDENT), edited.getCases());
        assertEquals(Arrays.asList("operator"), edited.getProfiles());
        assertTrue(edited.getCommentsSettings().isEnabled());
        assertEquals(Arrays.asList(new Transition("inprogress", "resolved")), edited.getTransitions());

        // Deleting the card removes it from the card order and makes any lookup by its uuid throw.
        execute(new DeleteMobileObjectCardAction(second));
        assertFalse(AdminFixture.uuids(AdminFixture.settings().getObjectCards()).contains(second));
        assertThrows(ClassMetainfoServiceException.class, () -> AdminFixture.card(second));
    }
}
