// Stand-in for the platform: a check box field ("checkBox").
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.user.client.ui.CheckBox;

public class CheckBoxProperty extends PropertyBase<Boolean>
{
    static class ValueCheckBox extends CheckBox implements ValueWidget<Boolean>
    {
    }

    public CheckBoxProperty()
    {
        super(new ValueCheckBox());
    }
}
