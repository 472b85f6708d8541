/*
 * Signals a rejected access key, reusing the cause's message; the mobile REST error handler
 * answers it with status 420.
 */
package ru.weldalix.mobile.aspects;

import ru.weldalix.commons.shared.FxException;

public class AccessKeyException extends FxException
{
    private static final long serialVersionUID = 1L;

    public AccessKeyException(Throwable cause)
    {
        super(cause.getMessage(), true, cause);
    }
}
