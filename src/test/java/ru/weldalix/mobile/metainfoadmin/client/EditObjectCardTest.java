/*
 * Stores an object card for the incident case ahead of the other cards, edits it in the console,
 * and then asks the mobile app's API about a service call of that case. The card's attributes,
 * permissions and possible states in those answers must follow the edited card. The card is stored
 * first so that the app picks it for incidents. The after-each step removes it by its fixed uuid.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import org.openqa.selenium.support.ui.ExpectedConditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.weldalix.host.ConsoleBrowser;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.FilesSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.MobileApi;

/**
 * The administrator edits a card's properties on its page; then the mobile app's object card
 * and possible states follow them.
 */
class EditObjectCardTest
{
    private static final String UUID = "console-edit-card";

    @AfterEach
    void removeCard() throws Exception
    {
        CardConsole.remove(UUID);
    }

    @Test
    void editPropertiesAndMobileAppFollows() throws Exception
    {
        // before the other cards, so that the app uses it for the incidents
        ObjectCard card = CardConsole.card(UUID, null, "serviceCall$incident");
        // The two attributes, title and state, are what the app must list for the object, in this
        // order.
        card.addAttribute(new MobileAttribute(UUID + "-title", "title", PresentationType.WITH_TITLE));
        card.addAttribute(new MobileAttribute(UUID + "-state", "state", PresentationType.LONG_VALUE));
        card.setCommentsSettings(new CommentsSettings(true));
        card.setFilesSettings(new FilesSettings(true));
        // The card starts with only the transition registered → in progress.
        card.getTransitions().add(new Transition("registered", "inprogress"));
        CardConsole.store(card, true);

        ConsoleBrowser.open("mobileObjectCard:" + UUID);
        click(ConsoleBrowser.debugId("editMobileContent"));
        // The dialog loads the five transitions of the case after it opens; clicking before then
        // would miss them.
        until(ExpectedConditions.numberOfElementsToBe(dialog("#gwt-debug-transitions-value [data-code]"), 5));
        click(option("profiles", "operator"));
        // Files were enabled when stored, so this click turns them off.
        click(dialog("#gwt-debug-filesMenuAvailible-value-input"));
        // Clicking a selected transition removes it and clicking the others adds them, so the
        // stored list becomes [inprogress->resolved, resolved->closed].
        click(transition("registered:inprogress"));
        click(transition("inprogress:resolved"));
        click(transition("resolved:closed"));
        ListConsole.save();

        ConsoleBrowser.waitForText(ConsoleBrowser.debugId("transitions-value"), "Resolved→Closed");
        assertEquals("Operators", ConsoleBrowser.find(ConsoleBrowser.debugId("profiles-value")).getText());
        CardConsole.assertNoErrorShown();
        ObjectCard edited = CardConsole.stored(UUID);
        assertEquals("[inprogress->resolved, resolved->closed]", edited.getTransitions().toString());
        assertEquals("[operator]", edited.getProfiles().toString());
        assertTrue(!edited.getFilesSettings().isEnabled());

        // The key from the login is sent with each API call that follows.
        String key = MobileApi.login("ivanov", "ivanov123");
        JsonObject object = MobileApi.json(MobileApi.get(key, "/objects/get?uuid=serviceCall$101"))
                .getAsJsonObject();
        List<String> codes = new ArrayList<>();
        // Each attribute entry is an array whose first element is the attribute code.
        object.get("attributes").getAsJsonArray().forEach(a -> codes.add(a.getAsJsonArray().get(0).getAsString()));
        assertEquals("[title, state]", codes.toString());
        // comments (view, add, private add) and state change, no files
        assertEquals("100111", object.get("permissions").getAsString());
        assertEquals(3, object.get("comments").getAsInt());
        assertEquals(0, object.get("files").getAsInt());
        // serviceCall$101 is in progress: the card now allows in progress -> resolved
        JsonElement states = MobileApi.json(MobileApi.get(key,
                "/objects/edit/get-possible-values?uuid=serviceCall$101&code=state"))
                .getAsJsonObject().get("state");
        // Only one state may be offered; on failure the message prints the whole answer.
        assertEquals(1, states.getAsJsonArray().size(), states.toString());
        assertEquals("resolved", states.getAsJsonArray().get(0).getAsJsonObject().get("code").getAsString());
    }
}
