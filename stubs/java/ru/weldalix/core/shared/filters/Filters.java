// Stand-in for the platform: static factory of object filters.
package ru.weldalix.core.shared.filters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;

public final class Filters
{
    /** Name of the filter on an object's metaclass; its values are fqn strings. */
    public static final String METACLASS = "metaClass";

    private Filters()
    {
    }

    /**
     * Objects whose metaclass is one of the given cases (compared by the fqn string form).
     */
    public static IObjectFilter fqnCases(Collection<ClassFqn> cases)
    {
        List<String> fqns = new ArrayList<String>();
        if (cases != null)
        {
            for (ClassFqn fqn : cases)
            {
                fqns.add(fqn.toString());
            }
        }
        return new SimpleInFilter<String>(METACLASS, fqns);
    }

    public static <T extends Serializable> SimpleInFilter<T> in(String name, Collection<? extends T> values)
    {
        return new SimpleInFilter<T>(name, values);
    }

    /**
     * One filter that matches when all the given filters match: the only one itself, or an
     * AndFilter of several.
     */
    public static IObjectFilter and(Collection<? extends IObjectFilter> filters)
    {
        return filters.size() == 1 ? filters.iterator().next() : new AndFilter(filters);
    }

    /**
     * One filter that matches when any of the given filters matches: the only one itself, or an
     * OrFilter of several.
     */
    public static IObjectFilter or(Collection<? extends IObjectFilter> filters)
    {
        return filters.size() == 1 ? filters.iterator().next() : new OrFilter(filters);
    }
}
