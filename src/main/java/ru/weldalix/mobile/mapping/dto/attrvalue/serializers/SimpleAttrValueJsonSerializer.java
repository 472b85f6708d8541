/*
 * Default serializer for a simple attribute value: the object becomes one JSON primitive built
 * from getValue(), with no enclosing object or field name, so the client receives the raw value
 * directly.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.SimpleAttrValueDtObject;

/**
 * Стандартный сериалайзер значения атрибута
 *
 */
public class SimpleAttrValueJsonSerializer implements JsonSerializer<SimpleAttrValueDtObject>
{

    @Override
    public JsonElement serialize(SimpleAttrValueDtObject src, Type typeOfSrc, JsonSerializationContext context)
    {
        return new JsonPrimitive(src.getValue());
    }

}
