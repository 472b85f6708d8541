// Stand-in for the platform: builds REST responses.
package ru.weldalix.core.server.rest;

import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class HttpUtils
{
    private static final MediaType TEXT = new MediaType("text", "plain", StandardCharsets.UTF_8);
    private static final MediaType JSON = new MediaType("application", "json", StandardCharsets.UTF_8);

    /** A JSON body with the status. */
    public static ResponseEntity<String> responseWithJsonHeader(String body, HttpStatus status)
    {
        return build(body, status, JSON);
    }

    /** 200 with a plain-text body. */
    public ResponseEntity<String> responseOk(String body)
    {
        return build(body, HttpStatus.OK, TEXT);
    }

    /** 200 with an empty body. */
    public ResponseEntity<String> responseOk()
    {
        return responseOk("");
    }

    /** The body (JSON) with the status. */
    public ResponseEntity<String> response(String body, HttpStatus status)
    {
        return build(body, status, JSON);
    }

    private static ResponseEntity<String> build(String body, HttpStatus status, MediaType type)
    {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(type);
        return new ResponseEntity<>(body, headers, status);
    }
}
