// Stand-in for the platform: a form dialog made of properties.
package ru.weldalix.core.client.widgets;

import ru.weldalix.core.client.forms.OkCancelDialog;
import ru.weldalix.metainfoadmin.client.PropertyFormDisplay;

public class PropertyDialogBox extends OkCancelDialog implements PropertyFormDisplay
{
    private final PropertiesPanel properties = new PropertiesPanel();

    public PropertyDialogBox()
    {
        getContent().add(properties);
    }

    @Override
    public <T> PropertyRegistration<T> add(Property<T> property)
    {
        return properties.add(property);
    }

    public <T> PropertyRegistration<T> addPropertyAfter(Property<T> property, PropertyRegistration<?> anchor)
    {
        return properties.addAfter(property, anchor);
    }
}
