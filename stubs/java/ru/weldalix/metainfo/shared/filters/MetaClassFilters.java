// Stand-in for the platform: factory of conditions on metaclasses.
package ru.weldalix.metainfo.shared.filters;

import java.util.Arrays;

import ru.weldalix.metainfo.shared.filters.MetaClassFilter.Kind;

public final class MetaClassFilters
{
    private MetaClassFilters()
    {
    }

    public static MetaClassFilter and(MetaClassFilter... filters)
    {
        return new MetaClassFilter(Kind.AND, Arrays.asList(filters));
    }

    public static MetaClassFilter isClass()
    {
        return new MetaClassFilter(Kind.CLASS, null);
    }

    public static MetaClassFilter isNotSystem()
    {
        return new MetaClassFilter(Kind.NOT_SYSTEM, null);
    }

    public static MetaClassFilter isPossible()
    {
        return new MetaClassFilter(Kind.POSSIBLE, null);
    }

    public static MetaClassFilter isNotHidden()
    {
        return new MetaClassFilter(Kind.NOT_HIDDEN, null);
    }
}
