/*
 * Gson serializer that writes a date attribute value as a bare JSON primitive built from
 * getValue(), with no wrapping object or field name around it.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.DateAttrValueDtObject;

public class DateAttrValueJsonSertializer implements JsonSerializer<DateAttrValueDtObject>
{

    @Override
    public JsonElement serialize(DateAttrValueDtObject src, Type typeOfSrc, JsonSerializationContext context)
    {
        return new JsonPrimitive(src.getValue());
    }
}
