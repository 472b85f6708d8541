// Stand-in for the platform: static collection helpers (GWT-translatable).
package ru.weldalix.commons.shared.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.google.common.base.Predicate;

public final class CollectionUtils
{
    private CollectionUtils()
    {
    }

    public static boolean isEmpty(Collection<?> collection)
    {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Iterable<?> iterable)
    {
        return iterable == null || !iterable.iterator().hasNext();
    }

    /**
     * All elements of the first collection followed by all of the second (nulls are skipped).
     */
    public static <T> Collection<T> union(Collection<? extends T> first, Collection<? extends T> second)
    {
        List<T> result = new ArrayList<T>();
        if (first != null)
        {
            result.addAll(first);
        }
        if (second != null)
        {
            result.addAll(second);
        }
        return result;
    }

    /**
     * The elements that match the predicate, in their order; the result is always a new List.
     */
    public static <T> Collection<T> select(Collection<T> collection, Predicate<? super T> predicate)
    {
        List<T> result = new ArrayList<T>();
        if (collection != null)
        {
            for (T item : collection)
            {
                if (predicate.apply(item))
                {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static <T> int count(Collection<T> collection, Predicate<? super T> predicate)
    {
        return select(collection, predicate).size();
    }

    /**
     * The elements of the first collection that have a match (compare == 0) in the second.
     */
    public static <T> Collection<T> intersect(Collection<T> first, Collection<T> second,
            Comparator<? super T> comparator)
    {
        List<T> result = new ArrayList<T>();
        if (first == null || second == null)
        {
            return result;
        }
        for (T item : first)
        {
            for (T other : second)
            {
                if (comparator.compare(item, other) == 0)
                {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }
}
