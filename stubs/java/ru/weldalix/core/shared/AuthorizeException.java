// Stand-in for the platform: unchecked exception for a refused authorization.
package ru.weldalix.core.shared;

import ru.weldalix.commons.shared.FxException;

public class AuthorizeException extends FxException
{
    private static final long serialVersionUID = 1L;

    public AuthorizeException()
    {
    }

    public AuthorizeException(String message)
    {
        super(message);
    }

    public AuthorizeException(String message, boolean readable)
    {
        super(message, readable);
    }
}
