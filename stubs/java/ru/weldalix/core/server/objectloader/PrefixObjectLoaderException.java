// Stand-in for the platform: no object has the requested uuid.
package ru.weldalix.core.server.objectloader;

import ru.weldalix.commons.shared.FxException;

public class PrefixObjectLoaderException extends FxException
{
    private static final long serialVersionUID = 1L;

    public PrefixObjectLoaderException(String message)
    {
        super(message);
    }
}
