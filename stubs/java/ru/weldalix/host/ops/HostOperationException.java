// Stand-in for the platform: a host operation refused, with the HTTP status to answer.
package ru.weldalix.host.ops;

public class HostOperationException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final int status;

    public HostOperationException(int status, String message)
    {
        super(message);
        this.status = status;
    }

    public int getStatus()
    {
        return status;
    }
}
