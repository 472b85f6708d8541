/*
 * Checks through the mobile HTTP API that a comment posted to an object comes back in that
 * object's comment list with the uuid the post returned, the posted text, the expected author and
 * the private flag set.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ru.weldalix.host.TestHost;

/**
 * The mobile app adds a (private) comment to an object.
 */
class MobileAddCommentTest
{
    @Test
    void addedCommentIsListedLast() throws Exception
    {
        String key = MobileApi.login("ivanov", "ivanov123");

        String uuid = MobileApi.json(MobileApi.post(key, "/comments/add", "source_uuid=serviceCall$102&private=true"
                + "&text=" + TestHost.encode("Laptop is on its way."))).getAsString();

        JsonArray comments = MobileApi.json(MobileApi.get(key, "/comments/list?source_uuid=serviceCall$102"))
                .getAsJsonArray();
        // Taking the last entry keeps the test independent of comments the object already has.
        JsonObject last = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals(uuid, last.get("uuid").getAsString());
        assertEquals("Laptop is on its way.", last.get("text").getAsString());
        assertEquals("employee$1", last.get("authorUUID").getAsString());
        assertEquals(true, last.get("isPrivate").getAsBoolean());
    }
}
