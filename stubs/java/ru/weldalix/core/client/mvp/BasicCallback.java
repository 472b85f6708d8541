// Stand-in for the platform: an RPC callback that reports failures to the user.
package ru.weldalix.core.client.mvp;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Subclasses override {@link #handleSuccess(Object)}; failures are shown by {@link ErrorPanel}
 * unless {@link #handleFailure(Throwable)} is overridden.
 */
public class BasicCallback<T> implements AsyncCallback<T>
{
    @Override
    public final void onFailure(Throwable caught)
    {
        handleFailure(caught);
    }

    @Override
    public final void onSuccess(T result)
    {
        handleSuccess(result);
    }

    protected void handleFailure(Throwable t)
    {
        GWT.log("Request failed", t);
        ErrorPanel.show(t);
    }

    protected void handleSuccess(T result)
    {
    }
}
