// Stand-in for the platform: helpers for client list filters.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.features.filter;

import java.util.Map;

import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListFilterAndElement;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;

public class AdvListFilterUtils
{
    /**
     * A copy whose groups, conditions and condition properties can be changed without touching
     * the original (condition values are shared). Null gives an empty filter.
     */
    public ListFilter cloneListFilter(ListFilter filter)
    {
        ListFilter copy = new ListFilter();
        if (filter == null)
        {
            return copy;
        }
        for (ListFilterAndElement and : filter.getElements())
        {
            ListFilterAndElement andCopy = new ListFilterAndElement();
            for (ListFilterOrElement<?> or : and.getElements())
            {
                if (or == null)
                {
                    continue;
                }
                ListFilterOrElement<Object> orCopy = new ListFilterOrElement<Object>();
                for (Map.Entry<String, String> e : or.getProperties().entrySet())
                {
                    orCopy.setProperty(e.getKey(), e.getValue());
                }
                orCopy.setValue(or.getValue());
                andCopy.getElements().add(orCopy);
            }
            copy.getElements().add(andCopy);
        }
        return copy;
    }
}
