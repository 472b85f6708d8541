/*
 * Checks through the mobile HTTP API that a file uploaded to an object comes back last in its
 * files list with the uuid the upload returned, its file name as title and its size.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The mobile app uploads a file to an object.
 */
class MobileAddFileTest
{
    @Test
    void uploadedFileIsListedLast() throws Exception
    {
        String key = MobileApi.login("ivanov", "ivanov123");
        byte[] content = "Serial number: LT-2024-0042".getBytes(StandardCharsets.UTF_8);

        String uuid = MobileApi.json(MobileApi.postFile(key, "/files/add?source_uuid=serviceCall$102", "serial.txt",
                "text/plain", content)).getAsString();

        JsonArray files = MobileApi.json(MobileApi.get(key, "/files/list?source_uuid=serviceCall$102"))
                .getAsJsonArray();
        // The last entry is read, so files attached earlier do not affect the test.
        JsonObject last = files.get(files.size() - 1).getAsJsonObject();
        assertEquals(uuid, last.get("uuid").getAsString());
        assertEquals("serial.txt", last.get("title").getAsString());
        // The size field is in bytes, so it is compared with the UTF-8 byte length.
        assertEquals(content.length, last.get("size").getAsLong());
    }
}
