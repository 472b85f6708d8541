/*
 * Gson serializer that writes a PresentationType as one JSON primitive holding only its getCode()
 * value, so no other property of the presentation type reaches the output.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.weldalix.metainfo.shared.mobile.PresentationType;

/**
 * Сериализатор вида предоставления значения атрибута
 *
 */
public class AttrValuePresentationJsonSerializer implements JsonSerializer<PresentationType>
{

    @Override
    public JsonElement serialize(PresentationType src, Type typeOfSrc, JsonSerializationContext context)
    {
        return new JsonPrimitive(src.getCode());
    }
}
