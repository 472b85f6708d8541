/*
 * Logs in as an operator, reads the comments of one service call and checks their order, fields
 * and paging. since_uuid returns the comments after the one it names, and max_uuid returns those
 * before it. A user of the observer profile then gets the same list without the private comment.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The mobile app reads an object's comments, page by page; private ones only with the
 * permission to view them.
 */
class MobileCommentsTest
{
    /**
     * The query already has a parameter, so each request appends its paging parameters with "&".
     */
    private static final String LIST = "/comments/list?source_uuid=serviceCall$101";

    @Test
    void commentsArePagedAndPrivateOnesNeedPermission() throws Exception
    {
        String operator = MobileApi.login("ivanov", "ivanov123");

        JsonArray all = MobileApi.json(MobileApi.get(operator, LIST)).getAsJsonArray();

        assertEquals(Arrays.asList("comment$1", "comment$2", "comment$3"), MobileApi.uuids(all));
        // Per the uuids above, index 2 is comment$3. trim() makes the check ignore whitespace
        // around the stored text.
        JsonObject last = all.get(2).getAsJsonObject();
        assertEquals("I will come by at 11:00.", last.get("text").getAsString().trim());
        assertEquals("Ivan Ivanov", last.get("authorTitle").getAsString());
        assertEquals(true, last.get("own").getAsBoolean());
        assertEquals(true, all.get(1).getAsJsonObject().get("isPrivate").getAsBoolean());
        // since_uuid leaves out the comment it names: after comment$1 come only comment$2 and
        // comment$3.
        assertEquals(Arrays.asList("comment$2", "comment$3"),
                MobileApi.uuids(MobileApi.json(MobileApi.get(operator, LIST + "&since_uuid=comment$1"))));
        // max_uuid leaves out its comment as well, giving the two before comment$3.
        assertEquals(Arrays.asList("comment$1", "comment$2"),
                MobileApi.uuids(MobileApi.json(MobileApi.get(operator, LIST + "&max_uuid=comment$3"))));
        // The observer's fresh key returns the list without comment$2, the one flagged private
        // above.
        assertEquals(Arrays.asList("comment$1", "comment$3"), MobileApi.uuids(MobileApi.json(
                MobileApi.get(MobileApi.login("smirnova", "smirnova123"), LIST))));
    }
}
