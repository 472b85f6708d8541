package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.weldalix.host.TestHost;

/**
 * The mobile app logs in with login and password and gets an access key.
 */
class MobileLoginTest
{
    @Test
    void operatorWithWebSessionGetsAccessKey() throws Exception
    {
        TestHost.openWebSession("ivanov");

        HttpResponse<String> response = MobileApi.requestKey("ivanov", "ivanov123");

        assertEquals(200, response.statusCode(), response.body());
        String key = response.body();
        assertTrue(key.matches("[0-9a-f-]{36}"), key);
        assertEquals(200, TestHost.httpGet("/rest-mobile/v1/lists/list?access_key=" + key).statusCode());
        // the password goes in the body only: a GET with it in the URL is not served
        assertEquals(405, TestHost.httpGet("/rest-mobile/v1/get-access-key?login=ivanov&password=ivanov123")
                .statusCode());
    }

    @Test
    void wrongPasswordIsRefusedWithJsonError() throws Exception
    {
        HttpResponse<String> response = MobileApi.requestKey("ivanov", "wrong");

        assertEquals(401, response.statusCode());
        JsonObject error = JsonParser.parseString(response.body()).getAsJsonObject();
        assertTrue(error.has("message") && error.has("readable"), response.body());
        assertTrue(!error.get("readable").getAsString().isEmpty(), response.body());
    }
}
