// Stand-in for the platform: the value a command works on and the callback told of its result.
package ru.weldalix.core.client.common.command;

import com.google.gwt.user.client.rpc.AsyncCallback;

public class CommandParam<T, R>
{
    private final T value;
    private final AsyncCallback<R> callback;

    public CommandParam(T value, AsyncCallback<R> callback)
    {
        this.value = value;
        this.callback = callback;
    }

    public AsyncCallback<R> getCallback()
    {
        return callback;
    }

    public T getValue()
    {
        return value;
    }
}
