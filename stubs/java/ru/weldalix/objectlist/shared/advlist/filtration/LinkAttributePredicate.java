// Stand-in for the platform: true for the attributes that link to business objects.
package ru.weldalix.objectlist.shared.advlist.filtration;

import com.google.common.base.Predicate;

import ru.weldalix.metainfo.shared.elements.Attribute;

public class LinkAttributePredicate implements Predicate<Attribute>
{
    @Override
    public boolean apply(Attribute attribute)
    {
        return attribute != null && attribute.getType() != null && attribute.getType().isLink();
    }
}
