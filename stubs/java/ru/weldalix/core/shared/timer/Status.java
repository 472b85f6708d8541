// Stand-in for the platform: the status of a timer.
package ru.weldalix.core.shared.timer;

public enum Status
{
    NOTSTARTED("n", "Not started"), ACTIVE("a", "Active"), PAUSED("p", "Paused"), STOPPED("s", "Stopped"),
    EXCEED("e", "Exceeded");

    private final String code;
    private final String title;

    Status(String code, String title)
    {
        this.code = code;
        this.title = title;
    }

    /** The code kept in timer status filters ("timer.statusCode"). */
    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }
}
