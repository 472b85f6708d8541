// Stand-in for the platform: date attribute lies within an interval.
package ru.weldalix.core.shared.filters;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches objects whose date attribute lies in [sdate, edate]; a null bound is open.
 */
@XmlRootElement(name = "dateIntervalFilter")
public class DateIntervalFilter extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    private Date sdate;
    private Date edate;

    public DateIntervalFilter()
    {
    }

    public DateIntervalFilter(String name, Date sdate, Date edate)
    {
        super(name);
        this.sdate = sdate;
        this.edate = edate;
    }

    public Date getSdate()
    {
        return sdate;
    }

    public void setSdate(Date sdate)
    {
        this.sdate = sdate;
    }

    public Date getEdate()
    {
        return edate;
    }

    public void setEdate(Date edate)
    {
        this.edate = edate;
    }
}
