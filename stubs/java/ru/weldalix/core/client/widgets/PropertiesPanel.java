// Stand-in for the platform: the list of property rows inside a form or an info block.
package ru.weldalix.core.client.widgets;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;

import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.HasProperties.PropertyRegistration;

public class PropertiesPanel extends Composite
{
    private class Registration<T> implements PropertyRegistration<T>
    {
        private final Property<T> property;

        Registration(Property<T> property)
        {
            this.property = property;
        }

        @Override
        public Property<T> getProperty()
        {
            return property;
        }

        @Override
        public void unregister()
        {
            panel.remove(property.asWidget());
        }
    }

    private final FlowPanel panel = new FlowPanel();

    public PropertiesPanel()
    {
        initWidget(panel);
        panel.setStyleName("properties");
    }

    public <T> PropertyRegistration<T> add(Property<T> property)
    {
        panel.add(property.asWidget());
        return new Registration<T>(property);
    }

    /**
     * Inserts the field right after the anchor's field, or first when there is no anchor (or it
     * is not shown).
     */
    public <T> PropertyRegistration<T> addAfter(Property<T> property, PropertyRegistration<?> anchor)
    {
        int index = anchor == null ? -1 : panel.getWidgetIndex(anchor.getProperty().asWidget());
        Widget row = property.asWidget();
        panel.insert(row, index + 1);
        return new Registration<T>(property);
    }
}
