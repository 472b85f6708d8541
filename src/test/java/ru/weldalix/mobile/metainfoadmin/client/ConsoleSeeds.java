package ru.weldalix.mobile.metainfoadmin.client;

import java.util.ArrayList;
import java.util.Arrays;

import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.AdminFixture;

/**
 * Stores a list and a card through the console's dispatch actions on the started program and
 * deletes them again: a list of service calls for operators, a card of incidents for operators
 * with comments and the transition Registered → In progress.
 */
final class ConsoleSeeds
{
    static final String LIST_TITLE = "Мои заявки (консоль)";

    String addList() throws Exception
    {
        return AdminFixture.addList(LIST_TITLE, AdminFixture.SERVICE_CALL, new ArrayList<>(), "operator");
    }

    String addCard() throws Exception
    {
        ObjectCard card = AdminFixture.newCard(AdminFixture.SERVICE_CALL, Arrays.asList(AdminFixture.INCIDENT),
                "registered>inprogress");
        card.setProfiles(Arrays.asList("operator"));
        card.setCommentsSettings(new CommentsSettings(true));
        return AdminFixture.addCard(card);
    }

    void deleteAll() throws Exception
    {
        AdminFixture.deleteAdded();
    }
}
