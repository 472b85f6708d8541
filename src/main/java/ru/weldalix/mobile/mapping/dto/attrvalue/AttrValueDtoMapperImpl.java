/*
 * At startup, builds a map from attribute type code to converter bean by scanning classes
 * annotated with ValueConverter or ValueConverters, then routes each value to the converter for
 * its code. The object-and-attribute map reads the raw value through AccessorHelper and passes the
 * attribute's type code to the value-and-code map, which does the lookup. init must finish before
 * any map call, because converters is null until then.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.server.utils.AnnotationUtils;
import ru.weldalix.commons.server.utils.ResourceUtils;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.common.AccessorHelper;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.AttrValueConverter;

@Lazy
@Component
public class AttrValueDtoMapperImpl implements AttrValueDtoMapper
{
    /**
     * Volatile so that threads calling map see the map built in init; the field is replaced whole
     * and never changed in place.
     */
    private volatile Map<String, AttrValueConverter<?>> converters;

    @Inject
    private ResourceUtils resourceUtils;

    @Inject
    private SpringContext springContext;

    @Inject
    private AccessorHelper accessorHelper;

    @PostConstruct
    public void init()
    {
        // Collect converters declared via @ValueConverter and @ValueConverters on classes
        ImmutableMap.Builder<String, AttrValueConverter<?>> mapBuilder = ImmutableMap.builder();
        List<Class<?>> hasConverter = resourceUtils.findClassesByAnnotation(ValueConverter.class);
        // Lists.transform gives a read-only view, so it is copied into an ArrayList before the
        // ValueConverters entries are added to it.
        List<ValueConverter> valueConverters = Lists.newArrayList(Lists.transform(hasConverter,
                AnnotationUtils.extractAnnotation(ValueConverter.class)));

        List<Class<?>> annotatedClasses = resourceUtils.findClassesByAnnotation(ValueConverters.class);
        for (ValueConverters converters : Lists.transform(annotatedClasses,
                AnnotationUtils.extractAnnotation(ValueConverters.class)))
            valueConverters.addAll(Arrays.asList(converters.value()));

        // A code listed twice, in any annotation, makes ImmutableMap.Builder.build throw
        // IllegalArgumentException, so each code may appear only once across all annotations.
        for (ValueConverter converter : valueConverters)
            registerConverter(mapBuilder, converter);

        this.converters = mapBuilder.build();
    }

    @Override
    public AttrValueDtObject map(IUUIDIdentifiable object, Attribute attribute, AttrMapContext context)
    {
        Object value = accessorHelper.getAccessor(attribute).get(object, attribute);
        String typeCode = attribute.getType().getCode();
        return map(value, typeCode, context);
    }

    @Override
    public AttrValueDtObject map(Object value, String code, AttrMapContext context)
    {
        AttrValueConverter<?> converter = converters.get(code);
        // A code with no registered converter throws NullPointerException with this message
        // instead of returning null.
        Preconditions.checkNotNull(converter, "Converter for " + code + " type not found.");
        return converter.convertValue(value, context);
    }

    private void registerConverter(ImmutableMap.Builder<String, AttrValueConverter<?>> mapBuilder,
            ValueConverter valueConverter)
    {
        // One bean is fetched per annotation and shared by all of its codes; for example, one
        // ToStringAttrConverter serves string, integer, bool, text and double.
        @SuppressWarnings("unchecked")
        AttrValueConverter<?> converter = springContext.getBean(valueConverter.converter());
        for (String attrCode : valueConverter.attrs())
            mapBuilder.put(attrCode, converter);
    }
}
