/*
 * Reads the files of one service call and checks the first one's fields, then pages with
 * since_uuid and max_uuid, each of which leaves out the file it names.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

/**
 * The mobile app lists an object's files, page by page.
 */
class MobileFilesTest
{
    private static final String LIST = "/files/list?source_uuid=serviceCall$101";

    @Test
    void filesArePaged() throws Exception
    {
        String key = MobileApi.login("ivanov", "ivanov123");

        JsonObject first = MobileApi.json(MobileApi.get(key, LIST)).getAsJsonArray().get(0).getAsJsonObject();

        assertEquals("file$1", first.get("uuid").getAsString());
        assertEquals("printer-error.txt", first.get("title").getAsString());
        assertEquals("text/plain", first.get("mimeType").getAsString());
        // 30 bytes, the length of the text the download test reads from this file.
        assertEquals(30, first.get("size").getAsLong());
        assertEquals(Arrays.asList("file$2"),
                MobileApi.uuids(MobileApi.json(MobileApi.get(key, LIST + "&since_uuid=file$1"))));
        assertEquals(Arrays.asList("file$1"),
                MobileApi.uuids(MobileApi.json(MobileApi.get(key, LIST + "&max_uuid=file$2"))));
    }
}
