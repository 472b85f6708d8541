// Stand-in for the platform: formats attribute values as text by presentation code.
package ru.weldalix.core.shared.attr;

import java.util.Collection;
import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.timer.BackTimerDto;

/**
 * Text of a value for a view presentation. Dates are "dd.MM.yyyy HH:mm" (local time); a back
 * timer in "backTimerDeadLineV" shows its deadline; titled objects show their title;
 * collections their elements joined with ", ".
 */
@Named
@Singleton
public class FormatterService
{
    /**
     * @param context the attribute or other context of the value, unused here (may be null)
     */
    public String format(Object context, String presentationCode, Object value)
    {
        if (value == null)
        {
            return "";
        }
        if (value instanceof BackTimerDto && "backTimerDeadLineV".equals(presentationCode))
        {
            return format(context, "dateTimeView", ((BackTimerDto)value).getDeadLineTime());
        }
        if (value instanceof Date)
        {
            return formatDate((Date)value);
        }
        if (value instanceof ITitled)
        {
            return ((ITitled)value).getTitle();
        }
        if (value instanceof Collection)
        {
            StringBuilder sb = new StringBuilder();
            for (Object item : (Collection<?>)value)
            {
                sb.append(sb.length() == 0 ? "" : ", ").append(format(context, presentationCode, item));
            }
            return sb.toString();
        }
        return String.valueOf(value);
    }

    @SuppressWarnings("deprecation")
    private static String formatDate(Date date)
    {
        return two(date.getDate()) + "." + two(date.getMonth() + 1) + "." + (date.getYear() + 1900) + " "
                + two(date.getHours()) + ":" + two(date.getMinutes());
    }

    private static String two(int value)
    {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
