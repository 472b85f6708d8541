package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * R11: the mobile app downloads a file's content.
 */
class MobileFileDownloadTest
{
    @Test
    void fileContentIsStreamed() throws Exception
    {
        HttpResponse<String> response = MobileApi.get(MobileApi.login("ivanov", "ivanov123"),
                "/files/get?uuid=file$1");

        assertEquals(200, response.statusCode());
        assertEquals("Error 42: paper jam in tray 2\n", response.body());
        assertTrue(response.headers().firstValue("Content-Type").orElse("").startsWith("text/plain"));
        assertTrue(response.headers().firstValue("Content-Disposition").orElse("").contains("printer-error.txt"));
    }
}
