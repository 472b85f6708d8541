// Stand-in for the platform: Spring event published before a business object is deleted.
package ru.weldalix.bcp.server.events;

import org.springframework.context.ApplicationEvent;

/**
 * Its source is the object being deleted.
 */
public class DeleteObjectEvent<T> extends ApplicationEvent
{
    private static final long serialVersionUID = 1L;

    public DeleteObjectEvent(T object)
    {
        super(object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getSource()
    {
        return (T)super.getSource();
    }
}
