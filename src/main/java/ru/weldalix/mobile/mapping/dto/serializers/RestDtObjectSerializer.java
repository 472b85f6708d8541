package ru.weldalix.mobile.mapping.dto.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.weldalix.mobile.mapping.dto.RestDtObject;

/**
 * Writes the part common to cards and lists: {"uuid": ..., "attributes": [...]}. The attributes
 * keep their order and go through their own serializer. Subclasses add their keys to the
 * returned object.
 */
public class RestDtObjectSerializer<T extends RestDtObject> implements JsonSerializer<T>
{
    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject result = new JsonObject();
        result.addProperty("uuid", src.getUUID());
        result.add("attributes", context.serialize(src.getAttributes()));
        return result;
    }
}
