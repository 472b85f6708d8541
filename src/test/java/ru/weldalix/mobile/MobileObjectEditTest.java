/*
 * Edits a service call through a form POST to /objects/edit and reads the card back to check the
 * new link, flag and text.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;

import ru.weldalix.host.TestHost;

/**
 * The mobile app edits an object's attributes (a link, a text, a flag).
 */
class MobileObjectEditTest
{
    @Test
    void editedValuesShowOnTheCard() throws Exception
    {
        MobileApi.store(MobileApi.serviceCallCard());
        String key = MobileApi.login("ivanov", "ivanov123");

        // The text is encoded because it has spaces; the link is set by the target's uuid.
        assertEquals(200, MobileApi.post(key, "/objects/edit", "uuid=serviceCall$102&clientEmployee=employee$4"
                + "&massProblem=true&solution=" + TestHost.encode("Laptop ordered.")).statusCode());

        JsonArray attributes = MobileApi.json(MobileApi.get(key, "/objects/get?uuid=serviceCall$102"))
                .getAsJsonObject().get("attributes").getAsJsonArray();
        // Indexes follow the card's attribute order: 3 is clientEmployee, 8 is massProblem and 9
        // is solution.
        assertEquals("employee$4", attributes.get(3).getAsJsonArray().get(4).getAsJsonObject().get("uuid")
                .getAsString());
        assertEquals("true", attributes.get(8).getAsJsonArray().get(4).getAsString());
        assertEquals("Laptop ordered.", attributes.get(9).getAsJsonArray().get(4).getAsString());
    }
}
