// Stand-in for the platform: formats timer values as HTML-safe text.
package ru.weldalix.core.shared.common;

import javax.inject.Named;
import javax.inject.Singleton;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;

import ru.weldalix.core.shared.timer.Status;

@Named
@Singleton
public class Formatters
{
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Milliseconds as "h:mm" (hours not limited to 24), e.g. 5400000 gives "1:30". With signed, a
     * negative time keeps its minus sign ("-0:15"); otherwise its absolute value is shown.
     */
    public SafeHtml formatLongToTime(long millis, boolean signed)
    {
        String sign = signed && millis < 0 ? "-" : "";
        long abs = Math.abs(millis);
        long hours = abs / HOUR;
        long minutes = (abs % HOUR) / MINUTE;
        return SafeHtmlUtils.fromString(sign + hours + ":" + (minutes < 10 ? "0" : "") + minutes);
    }

    /** The title of the status; empty for none. */
    public SafeHtml formatTimerStatus(Status status)
    {
        return SafeHtmlUtils.fromString(status == null ? "" : status.getTitle());
    }
}
