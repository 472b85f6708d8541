/*
 * Downloads a stored file through /files/get and checks its raw body and headers. It then checks
 * that a missing file, a bad key and a user without access each answer a JSON error with its own
 * status.
 */
package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * The mobile app downloads a file's content; a failed download answers a JSON error as the other
 * calls do.
 */
class MobileFileDownloadTest
{
    @Test
    void fileContentIsStreamed() throws Exception
    {
        HttpResponse<String> response = MobileApi.get(MobileApi.login("ivanov", "ivanov123"),
                "/files/get?uuid=file$1");

        assertEquals(200, response.statusCode());
        // The body is the file's text itself, not JSON; its 30 characters match the size the files
        // test expects for file$1.
        assertEquals("Error 42: paper jam in tray 2\n", response.body());
        assertTrue(response.headers().firstValue("Content-Type").orElse("").startsWith("text/plain"));
        assertTrue(response.headers().firstValue("Content-Disposition").orElse("").contains("printer-error.txt"));
    }

    @Test
    void failedDownloadsAnswerJsonErrors() throws Exception
    {
        // file$999 does not exist and gives 500. The bad key gives 420, the status of the key
        // check, and a user who may not read the file gives 401.
        MobileRestErrorsTest.assertError(500,
                MobileApi.get(MobileApi.login("ivanov", "ivanov123"), "/files/get?uuid=file$999"));
        MobileRestErrorsTest.assertError(420, MobileApi.get("bad", "/files/get?uuid=file$1"));
        MobileRestErrorsTest.assertError(401,
                MobileApi.get(MobileApi.login("kuznetsov", "kuznetsov123"), "/files/get?uuid=file$1"));
    }
}
