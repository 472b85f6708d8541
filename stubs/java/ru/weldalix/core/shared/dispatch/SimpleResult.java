// Stand-in for the platform: the result of an action that returns one value.
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;

import net.customware.gwt.dispatch.shared.Result;

public class SimpleResult<T> implements Result, Serializable
{
    private static final long serialVersionUID = 1L;

    private T value;

    public SimpleResult()
    {
    }

    public SimpleResult(T value)
    {
        this.value = value;
    }

    public T get()
    {
        return value;
    }

    public void set(T value)
    {
        this.value = value;
    }
}
