// Stand-in for the platform: tracks pending asynchronous work and runs callbacks when it is done.
package ru.weldalix.core.shared.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts pending tasks of its owner. {@link #notReady()} starts a task, {@link #ready()} ends one;
 * callbacks given to {@link #onReady(Runnable)} run once no task is pending (at once if none is).
 */
public class ReadyState
{
    private final Object source;
    private int pending;
    private final List<Runnable> callbacks = new ArrayList<Runnable>();

    public ReadyState(Object source)
    {
        this.source = source;
    }

    public Object getSource()
    {
        return source;
    }

    public boolean isReady()
    {
        return pending == 0;
    }

    public void notReady()
    {
        pending++;
    }

    public void ready()
    {
        if (pending > 0)
        {
            pending--;
        }
        if (pending == 0)
        {
            List<Runnable> toRun = new ArrayList<Runnable>(callbacks);
            callbacks.clear();
            for (Runnable callback : toRun)
            {
                callback.run();
            }
        }
    }

    public void onReady(Runnable callback)
    {
        if (isReady())
        {
            callback.run();
        }
        else
        {
            callbacks.add(callback);
        }
    }
}
