// Stand-in for the platform: a field choosing several string values ("multiSelectBox").
package ru.weldalix.core.client.widgets.properties;

import java.util.Collection;

import ru.weldalix.core.client.widgets.select2.StringMultiSelectList;

public class MultiSelectBoxProperty extends PropertyBase<Collection<String>>
{
    public MultiSelectBoxProperty()
    {
        super(new StringMultiSelectList());
    }
}
