// Stand-in for the platform: icons and common styles of the console's widgets.
package ru.weldalix.core.client.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;
import com.google.gwt.resources.client.ImageResource;

public interface WidgetResources extends ClientBundle
{
    interface Additional extends CssResource
    {
        String multiselectCheckBox();

        String wide();
    }

    interface Form extends CssResource
    {
        String formLabelFl();

        String formLabelInfo();
    }

    interface Tables extends CssResource
    {
        String tableRowIcons();
    }

    WidgetResources INSTANCE = GWT.create(WidgetResources.class);

    @Source("additional.css")
    Additional additional();

    @Source("icons/delete.png")
    ImageResource deleteIcon();

    @Source("icons/edit.png")
    ImageResource editIcon();

    @Source("form.css")
    Form form();

    @Source("icons/blank.png")
    ImageResource gIconBlank();

    @Source("icons/ok.png")
    ImageResource gIconOk();

    @Source("icons/down.png")
    ImageResource lDownArrowSort();

    @Source("icons/up.png")
    ImageResource lUpArrowSort();

    @Source("tables.css")
    Tables tables();
}
