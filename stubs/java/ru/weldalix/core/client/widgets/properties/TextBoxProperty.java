// Stand-in for the platform: a one-line text field.
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.user.client.ui.TextBox;

public class TextBoxProperty extends PropertyBase<String>
{
    static class ValueTextBox extends TextBox implements ValueWidget<String>
    {
    }

    public TextBoxProperty()
    {
        super(new ValueTextBox());
    }

    public void setMaxLength(int length)
    {
        ((TextBox)getValueWidget()).setMaxLength(length);
    }
}
