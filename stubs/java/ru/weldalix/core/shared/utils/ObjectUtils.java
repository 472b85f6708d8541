// Stand-in for the platform: null-safe equals/hashCode (GWT-translatable).
package ru.weldalix.core.shared.utils;

public final class ObjectUtils
{
    private ObjectUtils()
    {
    }

    public static boolean equals(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashCode(Object o)
    {
        return o == null ? 0 : o.hashCode();
    }
}
