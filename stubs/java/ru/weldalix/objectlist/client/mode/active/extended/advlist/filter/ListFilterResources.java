// Stand-in for the platform: styles of the list filter block.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

public interface ListFilterResources extends ClientBundle
{
    interface ListFilterStyle extends CssResource
    {
        String filterBlock();
    }

    @Source("listFilter.css")
    ListFilterStyle style();
}
