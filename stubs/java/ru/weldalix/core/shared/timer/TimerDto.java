// Stand-in for the platform: value of a timer attribute (time counted so far).
package ru.weldalix.core.shared.timer;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

public class TimerDto implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private Status status = Status.NOTSTARTED;
    /** Milliseconds counted so far. */
    private long elapsed;

    public TimerDto()
    {
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public long getElapsed()
    {
        return elapsed;
    }

    public void setElapsed(long elapsed)
    {
        this.elapsed = elapsed;
    }
}
