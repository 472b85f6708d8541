// Stand-in for the platform: a read-only text field ("text").
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.user.client.ui.Label;

public class TextProperty extends PropertyBase<String>
{
    static class TextView extends AbstractValueWidget<String>
    {
        TextView()
        {
            super(new Label());
        }

        @Override
        protected void render(String value)
        {
            ((Label)getWidget()).setText(value == null ? "" : value);
        }
    }

    public TextProperty()
    {
        super(new TextView());
    }
}
