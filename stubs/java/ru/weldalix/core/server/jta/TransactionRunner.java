// Stand-in for the platform: runs work in a transaction; the in-memory stand-in serialises writers.
package ru.weldalix.core.server.jta;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

public final class TransactionRunner
{
    /** One "transaction" at a time; a nested call joins the running one. */
    private static final ReentrantLock LOCK = new ReentrantLock();

    private TransactionRunner()
    {
    }

    public static <T> T call(Callable<T> work) throws Exception
    {
        LOCK.lock();
        try
        {
            return work.call();
        }
        finally
        {
            LOCK.unlock();
        }
    }
}
