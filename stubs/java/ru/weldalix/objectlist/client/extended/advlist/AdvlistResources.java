// Stand-in for the platform: styles of the advanced object list.
package ru.weldalix.objectlist.client.extended.advlist;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

public interface AdvlistResources extends ClientBundle
{
    interface AdvlistStyle extends CssResource
    {
        String bSmartList();

        String bSmartListSmall();
    }

    @Source("advlist.css")
    AdvlistStyle advlist();
}
