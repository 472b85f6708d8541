// Stand-in for the platform: a drop-down list of string values with an empty first item.
package ru.weldalix.core.client.widgets.select2;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.ListBox;

import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.core.client.widgets.properties.ValueWidget;

/**
 * A value set before its item exists is kept and selected as soon as the item is added, so a
 * value may be set while the items still load.
 */
public class StringSelectList extends Composite implements IStringSelectList<String>, ValueWidget<String>
{
    private static final CommonMessages MESSAGES = GWT.create(CommonMessages.class);

    private final ListBox listBox = new ListBox();
    private String pending;

    public StringSelectList()
    {
        initWidget(listBox);
        addEmptyItem();
        listBox.addChangeHandler(new ChangeHandler()
        {
            @Override
            public void onChange(ChangeEvent event)
            {
                pending = null;
                ValueChangeEvent.fire(StringSelectList.this, getValue());
            }
        });
    }

    @Override
    public void addItem(String title, String value)
    {
        listBox.addItem(title, value);
        if (value != null && value.equals(pending))
        {
            listBox.setSelectedIndex(listBox.getItemCount() - 1);
            pending = null;
        }
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler)
    {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    @Override
    public void clear()
    {
        listBox.clear();
        addEmptyItem();
        pending = null;
    }

    @Override
    public String getValue()
    {
        int index = listBox.getSelectedIndex();
        return index > 0 ? listBox.getValue(index) : pending;
    }

    @Override
    public boolean isEnabled()
    {
        return listBox.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        listBox.setEnabled(enabled);
    }

    @Override
    public void setValue(String value)
    {
        setValue(value, false);
    }

    @Override
    public void setValue(String value, boolean fireEvents)
    {
        String old = getValue();
        pending = null;
        listBox.setSelectedIndex(0);
        if (value != null)
        {
            int index = indexOf(value);
            if (index > 0)
            {
                listBox.setSelectedIndex(index);
            }
            else
            {
                pending = value;
            }
        }
        if (fireEvents)
        {
            ValueChangeEvent.fireIfNotEqual(this, old, value);
        }
    }

    private void addEmptyItem()
    {
        listBox.addItem(MESSAGES.notSelected(), "");
    }

    private int indexOf(String value)
    {
        for (int i = 1; i < listBox.getItemCount(); i++)
        {
            if (value.equals(listBox.getValue(i)))
            {
                return i;
            }
        }
        return -1;
    }
}
