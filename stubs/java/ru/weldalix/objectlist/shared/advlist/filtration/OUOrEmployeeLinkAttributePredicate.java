// Stand-in for the platform: true for the attributes that link to departments (OU) or employees.
package ru.weldalix.objectlist.shared.advlist.filtration;

import com.google.common.base.Predicate;

import ru.weldalix.core.shared.Constants;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.ObjectAttributeType;

public class OUOrEmployeeLinkAttributePredicate implements Predicate<Attribute>
{
    private final LinkAttributePredicate linkPredicate = new LinkAttributePredicate();

    @Override
    public boolean apply(Attribute attribute)
    {
        if (!linkPredicate.apply(attribute))
        {
            return false;
        }
        ClassFqn target = attribute.getType().<ObjectAttributeType> cast().getRelatedMetaClass();
        return Constants.OU.FQN.isSomeClass(target) || Constants.Employee.FQN.isSomeClass(target);
    }
}
