// Stand-in for the platform: base of action handlers that run their action in a transaction.
package net.customware.gwt.dispatch.server;

import java.util.concurrent.Callable;

import org.springframework.core.GenericTypeResolver;
import org.springframework.util.ClassUtils;

import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.ActionException;
import net.customware.gwt.dispatch.shared.DispatchException;
import net.customware.gwt.dispatch.shared.Result;
import ru.weldalix.core.server.jta.TransactionRunner;

/**
 * The action type is the first type argument the handler's class hierarchy gives to this class.
 */
public abstract class TransactionalActionHandler<A extends Action<R>, R extends Result> implements ActionHandler<A, R>
{
    private final Class<A> actionType;

    @SuppressWarnings("unchecked")
    protected TransactionalActionHandler()
    {
        Class<?>[] arguments = GenericTypeResolver.resolveTypeArguments(ClassUtils.getUserClass(getClass()),
                TransactionalActionHandler.class);
        actionType = arguments == null ? null : (Class<A>)arguments[0];
    }

    public abstract R executeInTransaction(A action, ExecutionContext context) throws DispatchException;

    @Override
    public Class<A> getActionType()
    {
        return actionType;
    }

    @Override
    public R execute(final A action, final ExecutionContext context) throws DispatchException
    {
        try
        {
            return TransactionRunner.call(new Callable<R>()
            {
                @Override
                public R call() throws Exception
                {
                    return executeInTransaction(action, context);
                }
            });
        }
        catch (DispatchException | RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ActionException(e);
        }
    }

    @Override
    public void rollback(A action, R result, ExecutionContext context) throws DispatchException
    {
    }
}
