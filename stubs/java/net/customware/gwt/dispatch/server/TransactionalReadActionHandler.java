// Stand-in for the platform: base of action handlers that only read, in a read-only transaction.
package net.customware.gwt.dispatch.server;

import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.Result;

/**
 * The in-memory stand-in has no separate read-only transaction; reads run like writes.
 */
public abstract class TransactionalReadActionHandler<A extends Action<R>, R extends Result>
        extends TransactionalActionHandler<A, R>
{
}
