// Stand-in for the platform: an event sent before a change, which a listener may cancel with a message.
package ru.weldalix.metainfo.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.context.ApplicationEvent;

public abstract class AbstractCancelMessage extends ApplicationEvent
{
    private static final long serialVersionUID = 1L;

    private boolean cancelled;
    private final List<String> messages = new ArrayList<>();

    protected AbstractCancelMessage(Object source)
    {
        super(source);
    }

    public void cancel()
    {
        cancelled = true;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void addMessage(String message)
    {
        messages.add(message);
    }

    public List<String> getMessages()
    {
        return Collections.unmodifiableList(messages);
    }
}
