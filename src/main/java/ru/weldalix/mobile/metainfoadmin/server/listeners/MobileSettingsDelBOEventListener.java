/*
 * Removes references to a deleted business object from the filters of mobile lists.
 * onApplicationEvent walks each list's filter tree through checkFilters and checkFilter. These
 * clear or remove the object's UUID wherever a filter holds it and report whether anything
 * changed. Only if something changed are the settings written back through importSettings. For
 * named filters, getAttributes resolves the attributes the filter name refers to, and each
 * attribute's type code decides which filter shape holds the value.
 */
package ru.weldalix.mobile.metainfoadmin.server.listeners;

import com.google.common.base.Predicate;
import com.google.common.collect.Sets;
import com.googlecode.functionalcollections.FunctionalIterables;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

import ru.weldalix.bcp.server.events.DeleteObjectEvent;
import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.filters.BackLinkFilter;
import ru.weldalix.core.shared.filters.BaseHasFilters;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.core.shared.filters.NamedFilter;
import ru.weldalix.core.shared.filters.NotFilter;
import ru.weldalix.core.shared.filters.ParentFilter;
import ru.weldalix.core.shared.filters.SimpleFilter;
import ru.weldalix.core.shared.filters.SimpleInFilter;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;

@Component
public class MobileSettingsDelBOEventListener<T extends IUUIDIdentifiable & IHasMetaInfo> implements ApplicationListener<DeleteObjectEvent<T>>
{
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MetainfoService metainfoService;

    @Override
    public void onApplicationEvent(DeleteObjectEvent<T> event)
    {
        MobileSettings settings = mobileSettingsService.getSettingsOrEmpty();
        // Accumulated with |= so that every list is visited and cleaned, even after an earlier
        // hit.
        boolean objectFound = false;
        //@formatter:off
        for (final MobileList list : settings.getLists())
        {
            objectFound |= checkFilters(list.getFilters(), event.getSource(), list);
        }
        //@formatter:on
        if (objectFound)
        {
            mobileSettingsService.importSettings(settings);
        }
    }

    /**
     * Returns true when this filter, or one nested in it, referred to the object and was changed.
     * Not-filters and filter groups recurse, so references at any depth are reached.
     */
    private boolean checkFilter(final IObjectFilter filter, final T object, final MobileList list)
    {
        // A named filter returns from this branch whatever the result, so the parent, not and
        // group checks below never see it. It yields true when any resolved attribute of a
        // matching type had a value holding the UUID.
        if (filter instanceof NamedFilter)
        {
            //@formatter:off
            return FunctionalIterables.make(getAttributes(((NamedFilter)filter), list))
            .any(new Predicate<Attribute>()
            {
                @Override
                public boolean apply(Attribute attribute)
                {
                    String typeCode = attribute.getType().getCode();

                    if ("object".equals(typeCode) || "catalogItem".equals(typeCode))
                    {
                        // Single-value types: the filter is treated as a string SimpleFilter, and
                        // its value is set to null when it equals the UUID.
                        String value = ((SimpleFilter<String>)filter).value;
                        if (ObjectUtils.equals(value, object.getUUID()))
                        {
                            ((SimpleFilter<String>)filter).value = null;
                            return true;
                        }
                    }
                    if ("boLinks".equals(typeCode) || "catalogItemSet".equals(typeCode))
                    {
                        // Multi-value link types keep UUIDs in a SimpleInFilter collection.
                        // Collection.remove returns true only if the UUID was present, and that
                        // becomes the result.
                        Collection<String> value = ((SimpleInFilter)filter).value;
                        if (CollectionUtils.isEmpty(value))
                        {
                            return false;
                        }
                        return value.remove(object.getUUID());
                    }
                    if ("backBOLinks".equals(typeCode))
                    {
                        // Back links keep their UUIDs in the BackLinkFilter's dtObjects and are
                        // removed the same way.
                        Collection<String> value = ((BackLinkFilter)filter).dtObjects;
                        if (CollectionUtils.isEmpty(value))
                        {
                            return false;
                        }
                        return value.remove(object.getUUID());
                    }
                    return false;
                }
            });
            //@formatter:on
        }
        if (filter instanceof ParentFilter)
        {
            // Only the first child filter is checked, read as a string-valued simple filter. A
            // match clears its value.
            SimpleFilter<String> childFilter = (SimpleFilter<String>)((ParentFilter)filter).childrenFilters.get(0);
            if (ObjectUtils.equals(childFilter.value, object.getUUID()))
            {
                childFilter.value = null;
                return true;
            }

        }
        if (filter instanceof NotFilter)
        {
            return checkFilter(((NotFilter)filter).getFilter(), object, list);
        }

        if (filter instanceof BaseHasFilters)
        {
            return checkFilters(((BaseHasFilters)filter).getFilters(), object, list);
        }
        return false;
    }

    /**
     * Uses |= instead of stopping at the first hit. Example: of three filters, two hold the UUID;
     * both are cleared and true is returned.
     */
    private boolean checkFilters(List<IObjectFilter> filters, final T object, final MobileList list)
    {
        boolean objectFound = false;
        for (IObjectFilter filter : filters)
        {
            objectFound |= checkFilter(filter, object, list);
        }
        return objectFound;
    }

    private Set<Attribute> getAttributes(NamedFilter namedFilter, MobileList list)
    {
        // A name in attribute FQN form points at exactly one attribute, which is looked up
        // directly.
        if (AttributeFqn.isAttributeFqn(namedFilter.name))
        {
            return Collections.singleton(metainfoService.getAttribute(AttributeFqn.parse(namedFilter.name)));
        }

        final Attribute.AttributeCodePredicate predicate = new Attribute.AttributeCodePredicate(namedFilter.name);

        Collection<ClassFqn> cases = list.getCases();
        // With no cases set, the descendants of the list's class are searched instead.
        if (CollectionUtils.isEmpty(cases))
        {
            cases = metainfoService.getMetaClassDescendants(list.getFqnOfClass(), false);
        }

        // Otherwise the name is treated as an attribute code and matched in every case. For
        // example, cases A and B that both have the code yield the attributes of both, gathered in
        // one set.
        Set<Attribute> attributes = Sets.newHashSet();
        for (ClassFqn caze : cases)
        {
            attributes.addAll(FunctionalIterables.make(metainfoService.getMetaClass(caze).getAttributes()).filter(predicate).toSet());
        }
        return attributes;
    }
}
