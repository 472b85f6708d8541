// Stand-in for the platform: GWT super-source of functional-collections' Block (a function without result).
package com.googlecode.functionalcollections;

public interface Block<T>
{
    void apply(T input);
}
