/*
 * Gson serializer that writes an AttributeDtObject as a positional JSON array, not an object:
 * code, type, title, presentation number, then the value. Readers must rely on index order, so
 * reordering these adds changes the format.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.weldalix.mobile.mapping.dto.AttributeDtObject;

/**
 * Специальный сериалайзер для AttributeDtObject
 *
 */
public class AttributeJsonSerializer implements JsonSerializer<AttributeDtObject>
{

    @Override
    public JsonElement serialize(AttributeDtObject src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(new JsonPrimitive(src.getCode()));
        jsonArray.add(new JsonPrimitive(src.getType()));
        jsonArray.add(new JsonPrimitive(src.getTitle()));
        jsonArray.add(new JsonPrimitive(src.getPresentation().getNumber()));
        // The value goes through the context, which picks the serializer registered for its
        // runtime class.
        jsonArray.add(context.serialize(src.getValue()));
        return jsonArray;
    }
}
