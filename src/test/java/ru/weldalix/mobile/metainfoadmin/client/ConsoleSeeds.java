package ru.weldalix.mobile.metainfoadmin.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.customware.gwt.dispatch.server.Dispatch;
import ru.weldalix.host.TestHost;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileObjectCardAction;

/**
 * Stores a list and a card through the console's dispatch actions on the started program and
 * deletes them again: a list of service calls for operators, a card of incidents for operators
 * with comments and the transition Registered → In progress.
 */
final class ConsoleSeeds
{
    static final String LIST_TITLE = "Мои заявки (консоль)";

    private final List<String> lists = new ArrayList<>();
    private final List<String> cards = new ArrayList<>();

    String addList() throws Exception
    {
        String uuid = dispatch().execute(new AddMobileListAction(LIST_TITLE, ClassFqn.parse("serviceCall"),
                new ArrayList<>(), new ArrayList<>(Arrays.asList("operator")), null)).getUuid();
        lists.add(uuid);
        return uuid;
    }

    String addCard() throws Exception
    {
        ObjectCard card = new ObjectCard();
        card.setCases(new ArrayList<>(Collections.singletonList(ClassFqn.parse("serviceCall$incident"))));
        card.setProfiles(new ArrayList<>(Arrays.asList("operator")));
        card.setCommentsSettings(new CommentsSettings(true));
        card.setTransitions(new ArrayList<>(Arrays.asList(new Transition("registered", "inprogress"))));
        String uuid = dispatch().execute(new AddMobileObjectCardAction(card)).getUuid();
        cards.add(uuid);
        return uuid;
    }

    void deleteAll() throws Exception
    {
        for (String uuid : lists)
        {
            dispatch().execute(new DeleteMobileListAction(uuid));
        }
        for (String uuid : cards)
        {
            dispatch().execute(new DeleteMobileObjectCardAction(uuid));
        }
        lists.clear();
        cards.clear();
    }

    private static Dispatch dispatch() throws Exception
    {
        return TestHost.get().getContext().getBean(Dispatch.class);
    }
}
