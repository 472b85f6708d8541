// Stand-in for the platform: a read-only field showing trusted HTML ("htmlText").
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.user.client.ui.HTML;

public class HtmlTextProperty extends PropertyBase<String>
{
    static class HtmlView extends AbstractValueWidget<String>
    {
        HtmlView()
        {
            super(new HTML());
        }

        @Override
        protected void render(String value)
        {
            ((HTML)getWidget()).setHTML(value == null ? "" : value);
        }
    }

    public HtmlTextProperty()
    {
        super(new HtmlView());
    }
}
