/*
 * JSON error body built by the mobile error handler: message holds the exception text, readable
 * the text meant for users, empty rather than null in the one-argument form.
 */
package ru.weldalix.mobile.aspects;

public class ErrorResponse
{
    private final String message;
    private final String readable;

    public ErrorResponse(String message)
    {
        this.message = message;
        readable = "";
    }
    
    public ErrorResponse(String message, String readable)
    {
        this.message = message;
        this.readable = readable;
    }

    public String getMessage()
    {
        return message;
    }

    public String getReadable()
    {
        return readable;
    }
}
