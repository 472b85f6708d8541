// Stand-in for the platform: static string helpers (GWT-translatable).
package ru.weldalix.commons.shared.utils;

import com.google.common.base.Function;

public final class StringUtilities
{
    public static final String DEFAULT_SEPARATOR = ", ";

    private StringUtilities()
    {
    }

    public static boolean isEmpty(String value)
    {
        return value == null || value.isEmpty();
    }

    public static boolean isEmptyTrim(String value)
    {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Joins the transformed items with ", "; a null collection gives "".
     */
    public static <T> String join(Iterable<T> items, Function<? super T, ? extends CharSequence> toText)
    {
        return join(items, DEFAULT_SEPARATOR, toText);
    }

    public static <T> String join(Iterable<T> items, String separator,
            Function<? super T, ? extends CharSequence> toText)
    {
        StringBuilder sb = new StringBuilder();
        if (items == null)
        {
            return "";
        }
        boolean first = true;
        for (T item : items)
        {
            if (!first)
            {
                sb.append(separator);
            }
            first = false;
            sb.append(toText.apply(item));
        }
        return sb.toString();
    }
}
