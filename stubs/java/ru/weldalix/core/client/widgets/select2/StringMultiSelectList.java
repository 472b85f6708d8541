// Stand-in for the platform: a list of check boxes choosing several string values.
package ru.weldalix.core.client.widgets.select2;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ru.weldalix.core.client.widgets.properties.ValueWidget;

/**
 * The value is a new list of the checked values, never null. Values set before their items exist
 * are checked when the items are added. Each check box gets the debug id "{list id}-{value}".
 */
public class StringMultiSelectList extends Composite
        implements IStringSelectList<String>, ValueWidget<Collection<String>>
{
    private final FlowPanel panel = new FlowPanel();
    private final Map<String, CheckBox> items = new LinkedHashMap<String, CheckBox>();
    private final Set<String> pending = new HashSet<String>();
    private boolean enabled = true;
    private String debugId;

    public StringMultiSelectList()
    {
        initWidget(panel);
        panel.setStyleName("multiSelect");
    }

    @Override
    public void addItem(String title, String value)
    {
        CheckBox checkBox = new CheckBox(title);
        checkBox.setFormValue(value);
        checkBox.setEnabled(enabled);
        checkBox.setValue(pending.remove(value));
        checkBox.addValueChangeHandler(new ValueChangeHandler<Boolean>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<Boolean> event)
            {
                ValueChangeEvent.fire(StringMultiSelectList.this, getValue());
            }
        });
        if (debugId != null)
        {
            checkBox.ensureDebugId(debugId + "-" + value);
        }
        items.put(value, checkBox);
        panel.add(checkBox);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Collection<String>> handler)
    {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    @Override
    public void clear()
    {
        items.clear();
        panel.clear();
        pending.clear();
    }

    @Override
    public Collection<String> getValue()
    {
        ArrayList<String> value = new ArrayList<String>();
        for (Map.Entry<String, CheckBox> e : items.entrySet())
        {
            if (e.getValue().getValue())
            {
                value.add(e.getKey());
            }
        }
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
        for (CheckBox checkBox : items.values())
        {
            checkBox.setEnabled(enabled);
        }
    }

    @Override
    public void setValue(Collection<String> value)
    {
        setValue(value, false);
    }

    @Override
    public void setValue(Collection<String> value, boolean fireEvents)
    {
        Collection<String> old = getValue();
        pending.clear();
        if (value != null)
        {
            pending.addAll(value);
        }
        for (Map.Entry<String, CheckBox> e : items.entrySet())
        {
            e.getValue().setValue(pending.remove(e.getKey()));
        }
        if (fireEvents)
        {
            ValueChangeEvent.fireIfNotEqual(this, old, getValue());
        }
    }

    @Override
    protected void onEnsureDebugId(String baseID)
    {
        super.onEnsureDebugId(baseID);
        debugId = baseID;
        for (Map.Entry<String, CheckBox> e : items.entrySet())
        {
            e.getValue().ensureDebugId(baseID + "-" + e.getKey());
        }
    }
}
