/*
 * Stores the shared service call card and reads serviceCall$101 through /objects/get. It checks
 * attribute values in the card's order, the permission string and the numbers of comments and
 * files.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The mobile app gets an object's card: the card's attributes, the user's permissions and the
 * counts of comments and files.
 */
class MobileObjectCardTest
{
    @Test
    void cardShowsAttributesPermissionsAndCounts() throws Exception
    {
        MobileApi.store(MobileApi.serviceCallCard());

        JsonObject card = MobileApi.json(MobileApi.get(MobileApi.login("ivanov", "ivanov123"),
                "/objects/get?uuid=serviceCall$101")).getAsJsonObject();

        assertEquals("serviceCall$101", card.get("uuid").getAsString());
        // Attributes come in the card's order: title, number, state, clientEmployee and so on, so
        // index 2 is the state and index 3 the client employee.
        JsonArray attributes = card.get("attributes").getAsJsonArray();
        assertEquals("[\"title\",\"string\",\"Subject\",0,\"Printer on floor 2 does not print\"]",
                attributes.get(0).toString());
        assertEquals("{\"code\":\"inprogress\",\"title\":\"In progress\",\"color\":\"#f39c12\","
                + "\"presentation\":\"stateView\"}", attributes.get(2).getAsJsonArray().get(4).toString());
        assertEquals("{\"uuid\":\"employee$2\",\"value\":\"Maria Petrova\",\"hasCard\":false}",
                attributes.get(3).getAsJsonArray().get(4).toString());
        // Eleven, one per attribute code the shared card lists.
        assertEquals(11, attributes.size());
        assertEquals("111111", card.get("permissions").getAsString());
        // These match the three comments and two files that the comments and files tests list for
        // the same call.
        assertEquals(3, card.get("comments").getAsInt());
        assertEquals(2, card.get("files").getAsInt());
    }
}
