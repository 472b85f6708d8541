// Stand-in for the platform: a drop-down list field with string values ("listBox").
package ru.weldalix.core.client.widgets.properties;

import ru.weldalix.core.client.widgets.select2.StringSelectList;

public class ListBoxProperty extends PropertyBase<String>
{
    public ListBoxProperty()
    {
        super(new StringSelectList());
    }
}
