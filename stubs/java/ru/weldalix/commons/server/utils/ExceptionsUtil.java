// Stand-in for the platform: helpers for walking exception cause chains.
package ru.weldalix.commons.server.utils;

import ru.weldalix.commons.shared.FxException;

public final class ExceptionsUtil
{
    private ExceptionsUtil()
    {
    }

    /**
     * The first throwable in the cause chain of t (t included) that is an FxException whose
     * readable flag equals the given one; null when there is none.
     */
    public static Throwable getException(Throwable t, boolean readable)
    {
        for (Throwable cur = t; cur != null; cur = cur.getCause() == cur ? null : cur.getCause())
        {
            if (cur instanceof FxException && ((FxException)cur).isReadable() == readable)
            {
                return cur;
            }
        }
        return null;
    }
}
