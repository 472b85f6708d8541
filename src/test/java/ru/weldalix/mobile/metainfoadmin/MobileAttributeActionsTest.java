/*
 * Runs the attribute actions on a list and on a card. Each test adds two attributes, moves one and
 * edits it, then deletes one and checks the codes that remain, in order. The add response already
 * carries the whole list or card, so the uuids used by the later actions come from it. Moves and
 * edits address an attribute by uuid, and the state is read back through AdminFixture.list or
 * AdminFixture.card.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.codes;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.execute;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.mobile.metainfoadmin.shared.AddAttributeToMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileAttributeToListAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteAttributeFromMobileCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteAttributeFromMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileAttributeInListAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileAttributeOnCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileListAttributeAction;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileObjectCardAttributeAction;

/**
 * Add, edit, move and delete the attributes of a list and of a card.
 */
class MobileAttributeActionsTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        AdminFixture.deleteAdded();
    }

    @Test
    void listAttributes() throws Exception
    {
        String list = AdminFixture.addList("Calls", SERVICE_CALL, Collections.emptyList());
        execute(new AddMobileAttributeToListAction(list, AdminFixture.attribute("title")));
        // The second add returns the list with both attributes, in the order they were added.
        List<MobileAttribute> attributes = execute(new AddMobileAttributeToListAction(list,
                AdminFixture.attribute("number"))).getDto().getMobileList().getAttributes();
        assertEquals(Arrays.asList("title", "number"), codes(attributes));
        // The uuid assigned on adding is what later identifies the attribute to the move and edit
        // actions.
        String title = attributes.get(0).getUuid();

        // Moving the first attribute down swaps it with the next one: [title, number] becomes
        // [number, title].
        execute(MoveMobileListAttributeAction.down(list, title));
        // The edit finds the attribute by uuid and keeps its code, so only the presentation
        // changes, to LONG_VALUE.
        execute(new EditMobileAttributeInListAction(list, new MobileAttribute(title, "title",
                PresentationType.LONG_VALUE)));
        attributes = AdminFixture.list(list).getAttributes();
        assertEquals(Arrays.asList("number", "title"), codes(attributes));
        // After the move, title sits at index 1, which is why its presentation is read there.
        assertEquals(PresentationType.LONG_VALUE, attributes.get(1).getPresentation());

        // Index 0 is number now, so it is the one deleted and only title remains.
        execute(new DeleteAttributeFromMobileListAction(list, attributes.get(0).getUuid()));
        assertEquals(Arrays.asList("title"), codes(AdminFixture.list(list).getAttributes()));
        // An attribute code the class lacks is refused with ClassMetainfoServiceException.
        assertThrows(ClassMetainfoServiceException.class,
                () -> execute(new AddMobileAttributeToListAction(list, AdminFixture.attribute("noSuchAttr"))));
    }

    @Test
    void cardAttributes() throws Exception
    {
        String card = AdminFixture.addCard(AdminFixture.newCard(SERVICE_CALL, Collections.emptyList()));
        execute(new AddAttributeToMobileObjectCardAction(card, AdminFixture.attribute("title")));
        List<MobileAttribute> attributes = execute(new AddAttributeToMobileObjectCardAction(card,
                AdminFixture.attribute("impact"))).getDto().getObjectCard().getAttributes();
        assertEquals(Arrays.asList("title", "impact"), codes(attributes));
        // impact was added second, so it sits at index 1.
        String impact = attributes.get(1).getUuid();

        // Moving impact up from index 1 puts it first: [title, impact] becomes [impact, title].
        execute(MoveMobileObjectCardAttributeAction.up(card, impact));
        execute(new EditMobileAttributeOnCardAction(card, new MobileAttribute(impact, "impact",
                PresentationType.LONG_VALUE)));
        attributes = AdminFixture.card(card).getAttributes();
        assertEquals(Arrays.asList("impact", "title"), codes(attributes));
        assertEquals(PresentationType.LONG_VALUE, attributes.get(0).getPresentation());

        // Card attributes are deleted by uuid, the same one the move and edit used.
        execute(new DeleteAttributeFromMobileCardAction(card, impact));
        assertEquals(Arrays.asList("title"), codes(AdminFixture.card(card).getAttributes()));
    }
}
