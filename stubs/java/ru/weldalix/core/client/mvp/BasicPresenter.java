// Stand-in for the platform: base presenter holding a display and the event bus.
package ru.weldalix.core.client.mvp;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link #bind()} runs {@link #onBind()} once; {@link #unbind()} removes the handlers registered
 * through {@link #registerHandler(HandlerRegistration)}.
 */
public abstract class BasicPresenter<D extends Display>
{
    private final D display;
    protected final EventBus eventBus;
    private final List<HandlerRegistration> registrations = new ArrayList<HandlerRegistration>();
    private boolean bound;

    public BasicPresenter(D display, EventBus eventBus)
    {
        this.display = display;
        this.eventBus = eventBus;
    }

    public void bind()
    {
        if (bound)
        {
            return;
        }
        bound = true;
        onBind();
    }

    public D getDisplay()
    {
        return display;
    }

    public void refreshDisplay()
    {
    }

    public void unbind()
    {
        if (!bound)
        {
            return;
        }
        bound = false;
        for (HandlerRegistration registration : registrations)
        {
            registration.removeHandler();
        }
        registrations.clear();
        onUnbind();
    }

    protected void onBind()
    {
    }

    protected void onUnbind()
    {
    }

    protected void registerHandler(HandlerRegistration registration)
    {
        registrations.add(registration);
    }
}
