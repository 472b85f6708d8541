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
        MobileApi.store(MobileApi.list("r2-all", "All calls", "serviceCall", "title"),
                MobileApi.visibleTo(MobileApi.list("r2-operators", "Calls to work on", "serviceCall", "title"),
                        "operator"),
                MobileApi.visibleTo(MobileApi.list("r2-observers", "Calls to watch", "serviceCall", "title"),
                        "observer"));

        JsonObject operatorLists = MobileApi.json(MobileApi.get(MobileApi.login("ivanov", "ivanov123"), "/lists/list"))
                .getAsJsonObject();
        JsonObject observerLists = MobileApi.json(MobileApi.get(MobileApi.login("smirnova", "smirnova123"),
                "/lists/list")).getAsJsonObject();

        assertEquals("All calls", operatorLists.get("r2-all").getAsString());
        assertEquals("Calls to work on", operatorLists.get("r2-operators").getAsString());
        assertFalse(operatorLists.has("r2-observers"));
        assertEquals("All calls", observerLists.get("r2-all").getAsString());
        assertEquals("Calls to watch", observerLists.get("r2-observers").getAsString());
        assertFalse(observerLists.has("r2-operators"));
    }
}
