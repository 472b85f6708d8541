// Stand-in for the platform: a value widget that redraws itself when the value changes.
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;

public abstract class AbstractValueWidget<T> extends Composite implements ValueWidget<T>
{
    private T value;
    private boolean enabled = true;

    protected AbstractValueWidget(Widget widget)
    {
        initWidget(widget);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler)
    {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    @Override
    public T getValue()
    {
        return value;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public void setValue(T value)
    {
        setValue(value, false);
    }

    @Override
    public void setValue(T value, boolean fireEvents)
    {
        T old = this.value;
        this.value = value;
        render(value);
        if (fireEvents)
        {
            ValueChangeEvent.fireIfNotEqual(this, old, value);
        }
    }

    protected abstract void render(T value);
}
