// Stand-in for the platform: one item of a select list: its code and title.
package ru.weldalix.core.client.widgets.select;

import com.google.gwt.view.client.ProvidesKey;

public class SelectItem
{
    /**
     * Items are the same for the selection models when their codes are.
     */
    public static final ProvidesKey<SelectItem> KEY_PROVIDER = new ProvidesKey<SelectItem>()
    {
        @Override
        public Object getKey(SelectItem item)
        {
            return item == null ? null : item.getCode();
        }
    };

    private final String code;
    private final String title;

    public SelectItem(String code, String title)
    {
        this.code = code;
        this.title = title;
    }

    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }
}
