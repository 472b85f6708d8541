// Stand-in for the platform: value of a back timer attribute (time left until a deadline).
package ru.weldalix.core.shared.timer;

import java.util.Date;

/**
 * A timer that counts down to {@link #getDeadLineTime()}; {@link #getAllowance()} is the time
 * left in milliseconds (negative once the deadline has passed).
 */
public class BackTimerDto extends TimerDto
{
    private static final long serialVersionUID = 1L;

    private long allowance;
    private Date deadLineTime;

    public BackTimerDto()
    {
    }

    public long getAllowance()
    {
        return allowance;
    }

    public void setAllowance(long allowance)
    {
        this.allowance = allowance;
    }

    public Date getDeadLineTime()
    {
        return deadLineTime;
    }

    public void setDeadLineTime(Date deadLineTime)
    {
        this.deadLineTime = deadLineTime;
    }
}
