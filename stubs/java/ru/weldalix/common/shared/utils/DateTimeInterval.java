// Stand-in for the platform: a time span given as a length in some unit (value of a dtInterval attribute).
package ru.weldalix.common.shared.utils;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DateTimeInterval implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    public enum Interval
    {
        SECOND(1000L), MINUTE(60 * 1000L), HOUR(60 * 60 * 1000L), DAY(24 * 60 * 60 * 1000L),
        WEEK(7 * 24 * 60 * 60 * 1000L);

        private final long millis;

        Interval(long millis)
        {
            this.millis = millis;
        }

        public long getMillis()
        {
            return millis;
        }
    }

    private long length;
    private Interval interval = Interval.MINUTE;

    public DateTimeInterval()
    {
    }

    public DateTimeInterval(long length, Interval interval)
    {
        this.length = length;
        this.interval = interval;
    }

    public long toMiliseconds()
    {
        return length * interval.getMillis();
    }

    public long getLength()
    {
        return length;
    }

    public void setLength(long length)
    {
        this.length = length;
    }

    public Interval getInterval()
    {
        return interval;
    }

    public void setInterval(Interval interval)
    {
        this.interval = interval;
    }

    @Override
    public String toString()
    {
        return length + " " + interval;
    }
}
