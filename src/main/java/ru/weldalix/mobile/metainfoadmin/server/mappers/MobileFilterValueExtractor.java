/*
 * Converts a client filter element's value into the form expected by the filter builder that
 * ListFilterMapper.transform uses. The attribute named by the element's "attributeFqn" property
 * decides the conversion. Interval and aggregate values are unwrapped to strings through the
 * resolver. Case lists become FQN strings, and blank text becomes null.
 */
package ru.weldalix.mobile.metainfoadmin.server.mappers;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.StringUtilities;
import ru.weldalix.core.server.attrdescription.WrapperOptions;
import ru.weldalix.core.server.attrdescription.resolvers.ResolverUtils;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;
import ru.weldalix.objectlist.shared.advlist.filtration.FilterValueExtractor;

/**
 * Экстрактор значений фильтров для списков в мобильном клиенте.
 *
 */
@Component
public class MobileFilterValueExtractor implements FilterValueExtractor
{

    @Inject
    private ResolverUtils resolver;
    @Inject
    private MetainfoService metainfoService;

    /**
     * Supplies the resolver's unwrap calls with the attribute and always requests Mode.STRIP.
     */
    private static class FilterWrapperOptions implements WrapperOptions
    {
        private Attribute attribute;

        public FilterWrapperOptions(Attribute attribute)
        {
            this.attribute = attribute;
        }

        @Override
        public Attribute getAttribute()
        {
            return attribute;
        }

        @Override
        public WrapperOptions.Mode getMode()
        {
            return Mode.STRIP;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object extract(ListFilterOrElement<?> element)
    {
        // The attribute is looked up from the element's property on every call, so the element
        // must carry a parsable attribute FQN.
        String attrFqn = element.getProperty("attributeFqn");
        Attribute attribute = metainfoService.getAttribute(AttributeFqn.parse(attrFqn));
        String attrTypeCode = attribute.getType().getCode();
        if ("dtInterval".equals(attrTypeCode))
        {
            return resolver.unwrap(element.getValue(), String.class, new FilterWrapperOptions(attribute));
        }
        else if ("aggregate".equals(attrTypeCode) || "responsible".equals(attrTypeCode))
        {
            // Uses the same unwrapping as the interval branch.
            return resolver.unwrap(element.getValue(), String.class, new FilterWrapperOptions(attribute));
        }
        else if ("caseList".equals(attrTypeCode))
        {
            Collection<ClassFqn> fqns = (Collection<ClassFqn>)element.getValue();
            // Copies the converted strings into a new list, so the result does not depend on the
            // element's collection.
            return Lists.newArrayList(Collections2.transform(fqns, ClassFqn.TO_STRING_CONVERTER));
        }else if(("string".equals(attrTypeCode) || "text".equals(attrTypeCode) || "richtext".equals(attrTypeCode)) && StringUtilities.isEmptyTrim((String)element.getValue())){
        	// Text values for which isEmptyTrim returns true become null instead of being passed
        	// through.
        	return null;
        }
        // Values of all other types are returned exactly as the client sent them.
        return element.getValue();
    }

}
