/*
 * Extends CommandParam with a context of type C, so a command receives context, value T and
 * callback result type M together.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;

import ru.weldalix.core.client.common.command.CommandParam;

public class MobileCommandParam<C,T,M> extends CommandParam<T,M>
{
    /**
     * Set only by the constructor and exposed read-only through getContext.
     */
    private C context;

    public MobileCommandParam(C context, T value, AsyncCallback<M> callback)
    {
        super(value,callback);
        this.context = context;
    }
    
    public C getContext()
    {
        return context;
    }

}
