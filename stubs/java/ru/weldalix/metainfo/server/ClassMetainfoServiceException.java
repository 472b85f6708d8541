// Stand-in for the platform: an error in the metainfo (unknown class, invalid settings...), shown to the user.
package ru.weldalix.metainfo.server;

import ru.weldalix.commons.shared.FxException;

public class ClassMetainfoServiceException extends FxException
{
    private static final long serialVersionUID = 1L;

    public ClassMetainfoServiceException(String message)
    {
        super(message, true);
    }
}
