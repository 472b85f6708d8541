// Stand-in for the platform: GWT super-source of functional-collections' FunctionalIterable (the members used).
package com.googlecode.functionalcollections;

import com.google.common.base.Function;

import java.util.List;

public interface FunctionalIterable<F> extends Iterable<F>
{
    FunctionalIterable<F> each(Block<? super F> block);

    List<F> toList();

    <T> FunctionalIterable<T> transform(Function<? super F, ? extends T> function);
}
