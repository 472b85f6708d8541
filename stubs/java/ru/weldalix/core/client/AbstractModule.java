// Stand-in for the platform: base of the client modules; the host starts them through init.
package ru.weldalix.core.client;

import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Runs {@link #start(ReadyState)} only once, however often the host calls init.
 */
public abstract class AbstractModule implements Module
{
    private boolean started;

    @Override
    public final void init(ReadyState readyState)
    {
        if (started)
        {
            return;
        }
        started = true;
        start(readyState);
    }

    protected abstract void start(ReadyState readyState);
}
