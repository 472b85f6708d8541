// Stand-in for the platform: GWT super-source of functional-collections' FunctionalIterables (make only).
package com.googlecode.functionalcollections;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Eager, list-backed version: every operation works on a copy of the elements.
 */
public final class FunctionalIterables
{
    private static class ListIterable<F> implements FunctionalIterable<F>
    {
        private final List<F> elements;

        ListIterable(List<F> elements)
        {
            this.elements = elements;
        }

        @Override
        public FunctionalIterable<F> each(Block<? super F> block)
        {
            for (F element : elements)
            {
                block.apply(element);
            }
            return this;
        }

        @Override
        public Iterator<F> iterator()
        {
            return elements.iterator();
        }

        @Override
        public List<F> toList()
        {
            return new ArrayList<F>(elements);
        }

        @Override
        public <T> FunctionalIterable<T> transform(Function<? super F, ? extends T> function)
        {
            // The function runs once per element right here, when transform is called, unlike
            // functional-collections, whose transform is a lazy Guava view that reapplies the
            // function on each iteration.
            List<T> result = new ArrayList<T>();
            for (F element : elements)
            {
                result.add(function.apply(element));
            }
            return new ListIterable<T>(result);
        }
    }

    public static <F> FunctionalIterable<F> make(Iterable<F> iterable)
    {
        List<F> elements = new ArrayList<F>();
        if (iterable != null)
        {
            for (F element : iterable)
            {
                elements.add(element);
            }
        }
        return new ListIterable<F>(elements);
    }

    private FunctionalIterables()
    {
    }
}
