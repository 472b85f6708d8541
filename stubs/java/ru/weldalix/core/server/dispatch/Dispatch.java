// Stand-in for the platform: runs the platform's actions through the registered action handlers.
package ru.weldalix.core.server.dispatch;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.DispatchException;
import net.customware.gwt.dispatch.shared.Result;

/**
 * The same dispatch the console's gwt-dispatch servlet uses: every ActionHandler bean is
 * registered in it.
 */
@Component
public class Dispatch
{
    @Inject
    private net.customware.gwt.dispatch.server.Dispatch dispatch;

    public <R extends Result> R execute(Action<R> action) throws DispatchException
    {
        return dispatch.execute(action);
    }
}
