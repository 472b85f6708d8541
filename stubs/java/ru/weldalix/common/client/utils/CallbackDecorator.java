// Stand-in for the platform: adapts a callback of one result type to another.
package ru.weldalix.common.client.utils;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Success is converted by {@link #apply(Object)}; failures pass through unchanged.
 */
public abstract class CallbackDecorator<F, T> implements AsyncCallback<F>
{
    private final AsyncCallback<T> decorated;

    public CallbackDecorator(AsyncCallback<T> decorated)
    {
        this.decorated = decorated;
    }

    public abstract T apply(F from);

    @Override
    public void onFailure(Throwable caught)
    {
        decorated.onFailure(caught);
    }

    @Override
    public void onSuccess(F result)
    {
        decorated.onSuccess(apply(result));
    }
}
