/*
 * Provokes each kind of mobile API error and checks its status and JSON body through assertError,
 * which the file download test also uses. The module test removes mobile-api from the installed
 * set and restores the original set in a finally block, so later tests find the API on again.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.http.HttpResponse;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.weldalix.core.server.modules.ModulesService;
import ru.weldalix.core.server.script.api.accesskeys.AccessKey;
import ru.weldalix.core.server.script.api.accesskeys.AccessKeyDao;
import ru.weldalix.host.TestHost;

/**
 * Mistakes are answered as JSON {message, readable}: 420 for a bad or expired access key,
 * 500 for the others; without the "mobile-api" module the API is off.
 */
class MobileRestErrorsTest
{
    private static final String COMMENTS = "/comments/list?source_uuid=serviceCall$101";

    @Test
    void missingAccessKey() throws Exception
    {
        // With no access_key at all the answer is 500, not the 420 of a wrong key.
        assertError(500, TestHost.httpGet(MobileApi.BASE + "/lists/list"));
    }

    @Test
    void unknownOrExpiredAccessKey() throws Exception
    {
        // Its deadline is one second before now, so the key is already past it when used.
        AccessKey expired = new AccessKey();
        expired.setUsername("ivanov");
        expired.setDeadline(new Date(System.currentTimeMillis() - 1000));
        TestHost.get().getContext().getBean(AccessKeyDao.class).save(expired);

        assertError(420, MobileApi.get("no-such-key", "/lists/list"));
        assertError(420, MobileApi.get(expired.getUuid(), "/lists/list"));
    }

    @Test
    void bothSinceAndMaxOfComments() throws Exception
    {
        // since_uuid and max_uuid together are refused.
        assertError(500, MobileApi.get(MobileApi.login("ivanov", "ivanov123"),
                COMMENTS + "&since_uuid=comment$1&max_uuid=comment$3"));
    }

    @Test
    void commentsWithoutPermission() throws Exception
    {
        assertError(500, MobileApi.get(MobileApi.login("kuznetsov", "kuznetsov123"), COMMENTS));
    }

    @Test
    void apiIsOffWithoutTheModule() throws Exception
    {
        // The key is taken before the module is removed, since requestKey itself fails once the
        // API is off.
        String key = MobileApi.login("ivanov", "ivanov123");
        ModulesService modules = TestHost.get().getContext().getBean(ModulesService.class);
        Set<String> installed = modules.getModules();
        // A copy is changed, so that installed keeps the original set for the restore.
        Set<String> withoutMobile = new HashSet<>(installed);
        withoutMobile.remove("mobile-api");
        modules.setModules(withoutMobile);
        try
        {
            assertEquals("Mobile API does not implemented yet",
                    assertError(500, MobileApi.get(key, "/lists/list")).get("message").getAsString());
            assertError(500, MobileApi.requestKey("ivanov", "ivanov123"));
        }
        finally
        {
            modules.setModules(installed);
        }
        // The key taken before the module went off works again after the restore.
        assertEquals(200, MobileApi.get(key, "/lists/list").statusCode());
    }

    /**
     * Checks the status, that message and readable are not both null, and that readable is present
     * and non-empty. It returns the parsed object for further checks.
     */
    static JsonObject assertError(int status, HttpResponse<String> response)
    {
        assertEquals(status, response.statusCode(), response.body());
        JsonObject error = JsonParser.parseString(response.body()).getAsJsonObject();
        assertFalse(error.get("message").isJsonNull() && error.get("readable").isJsonNull(), response.body());
        assertFalse(error.get("readable").isJsonNull() || error.get("readable").getAsString().isEmpty(),
                response.body());
        return error;
    }
}
