// Stand-in for the platform: date attribute lies within the last N days.
package ru.weldalix.core.shared.filters;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches objects whose date attribute lies between the start of the day N-1 days ago and now
 * (N = 1 is today).
 */
@XmlRootElement(name = "lastNDaysFilter")
public class LastNDaysFilter extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    public int days;

    public LastNDaysFilter()
    {
    }

    public LastNDaysFilter(String name, int days)
    {
        super(name);
        this.days = days;
    }

    public int getDays()
    {
        return days;
    }

    public void setDays(int days)
    {
        this.days = days;
    }
}
