// Stand-in for the platform: settings of the attribute tree selectors.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree;

import com.google.common.base.Predicate;

import ru.weldalix.metainfo.shared.elements.Attribute;

public final class SelectAttrTreeGinModule
{
    /**
     * Attributes that link to objects of another class (the steps of a chain).
     */
    public static final Predicate<Attribute> SIMPLE_ATTR_SELECT_FILTER = new Predicate<Attribute>()
    {
        @Override
        public boolean apply(Attribute attribute)
        {
            return attribute != null && attribute.getType() != null && attribute.getType().isLink();
        }
    };

    private SelectAttrTreeGinModule()
    {
    }
}
