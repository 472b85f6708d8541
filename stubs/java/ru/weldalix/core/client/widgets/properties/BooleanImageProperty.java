// Stand-in for the platform: a read-only yes/no field shown as an icon ("booleanImage").
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.user.client.ui.Image;

import ru.weldalix.core.client.widgets.WidgetResources;

/**
 * The image's alt text is "true" or "false", so the value can be read from the page.
 */
public class BooleanImageProperty extends PropertyBase<Boolean>
{
    static class BooleanView extends AbstractValueWidget<Boolean>
    {
        BooleanView()
        {
            super(new Image());
        }

        @Override
        protected void render(Boolean value)
        {
            boolean yes = Boolean.TRUE.equals(value);
            Image image = (Image)getWidget();
            image.setResource(yes ? WidgetResources.INSTANCE.gIconOk() : WidgetResources.INSTANCE.gIconBlank());
            image.setAltText(String.valueOf(yes));
        }
    }

    public BooleanImageProperty()
    {
        super(new BooleanView());
    }
}
