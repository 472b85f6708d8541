/*
 * Stores one list for everyone and two limited to the operator and observer profiles. It then
 * reads /lists/list for a user of each profile. The result maps list uuids to titles and must hold
 * the shared list plus only the one for that user's profile.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

/**
 * The mobile app gets the lists visible to the user's profiles.
 */
class MobileListsTest
{
    @Test
    void listsFollowTheUsersProfiles() throws Exception
    {
        // The first list is given no profiles here, and the assertions expect both users to get
        // it.
        MobileApi.store(MobileApi.list("all-calls", "All calls", "serviceCall", "title"),
                MobileApi.visibleTo(MobileApi.list("calls-to-work-on", "Calls to work on", "serviceCall", "title"),
                        "operator"),
                MobileApi.visibleTo(MobileApi.list("calls-to-watch", "Calls to watch", "serviceCall", "title"),
                        "observer"));

        JsonObject operatorLists = MobileApi.json(MobileApi.get(MobileApi.login("ivanov", "ivanov123"), "/lists/list"))
                .getAsJsonObject();
        JsonObject observerLists = MobileApi.json(MobileApi.get(MobileApi.login("smirnova", "smirnova123"),
                "/lists/list")).getAsJsonObject();

        assertEquals("All calls", operatorLists.get("all-calls").getAsString());
        assertEquals("Calls to work on", operatorLists.get("calls-to-work-on").getAsString());
        assertFalse(operatorLists.has("calls-to-watch"));
        assertEquals("All calls", observerLists.get("all-calls").getAsString());
        assertEquals("Calls to watch", observerLists.get("calls-to-watch").getAsString());
        assertFalse(observerLists.has("calls-to-work-on"));
    }
}
