// Stand-in for the platform: styles of select lists.
package ru.weldalix.core.client.widgets.select;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

public interface SelectListResources extends ClientBundle
{
    interface CellListStyle extends CssResource
    {
        String defaultSettings();
    }

    @Source("selectList.css")
    CellListStyle cellListStyle();
}
