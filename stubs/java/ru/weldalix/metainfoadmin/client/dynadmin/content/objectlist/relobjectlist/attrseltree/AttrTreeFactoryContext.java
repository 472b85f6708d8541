// Stand-in for the platform: what an attribute tree shows: the root class, which attributes, nesting.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree;

import com.google.common.base.Predicate;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;

public class AttrTreeFactoryContext
{
    private final ClassFqn rootFqn;
    private final Predicate<Attribute> filter;
    private final Predicate<Attribute> selectableFilter;
    private final boolean nested;

    /**
     * @param rootFqn class whose attributes form the first level
     * @param filter attributes shown (null: all)
     * @param selectableFilter attributes that may be chosen (null: all shown)
     * @param nested whether a link attribute opens the attributes of the class it links to
     */
    public AttrTreeFactoryContext(ClassFqn rootFqn, Predicate<Attribute> filter, Predicate<Attribute> selectableFilter,
            boolean nested)
    {
        this.rootFqn = rootFqn;
        this.filter = filter;
        this.selectableFilter = selectableFilter;
        this.nested = nested;
    }

    public boolean isNested()
    {
        return nested;
    }

    public boolean isSelectable(Attribute attribute)
    {
        return selectableFilter == null || selectableFilter.apply(attribute);
    }

    public boolean isShown(Attribute attribute)
    {
        return filter == null || filter.apply(attribute);
    }

    public ClassFqn getRootFqn()
    {
        return rootFqn;
    }
}
