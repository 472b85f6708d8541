/*
 * Wraps a list of attribute values as one value. Its annotations register three converters: one
 * for catalogItemSet, one for boLinks and backBOLinks, and one for aggregate and responsible. The
 * mapper reads only these annotation entries, so the class they sit on does not by itself choose
 * the converter.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import java.util.Collection;
import java.util.List;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverters;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.AggregateAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.BoLinksAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.CatalogItemsAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.AttrValueCollectionSerializer;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;

@ValueConverters({@ValueConverter(attrs = "catalogItemSet", converter = CatalogItemsAttrValueConverter.class),
        @ValueConverter(attrs = {"boLinks", "backBOLinks"}, converter = BoLinksAttrValueConverter.class),
        @ValueConverter(attrs = {"aggregate", "responsible"}, converter = AggregateAttrValueConverter.class)})
@CustomJsonSerializer(AttrValueCollectionSerializer.class)
public final class AttrValueCollectionDtObject implements AttrValueDtObject
{
    // Keeps the caller's list by reference, so later changes to that list show through
    // getAttrValues.
    private final Collection<AttrValueDtObject> attrValues;

    public AttrValueCollectionDtObject(List<AttrValueDtObject> attrValues)
    {
        this.attrValues = attrValues;
    }

    public Collection<AttrValueDtObject> getAttrValues()
    {
        return attrValues;
    }

}
