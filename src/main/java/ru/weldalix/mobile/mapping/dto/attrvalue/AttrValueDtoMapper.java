/*
 * Turns attribute values into AttrValueDtObject instances, either by reading an attribute from an
 * object or from a raw value plus a type code.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue;

import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;

public interface AttrValueDtoMapper
{
    AttrValueDtObject map(IUUIDIdentifiable object, Attribute attribute, AttrMapContext context);

    AttrValueDtObject map(Object value, String code, AttrMapContext context);
}
