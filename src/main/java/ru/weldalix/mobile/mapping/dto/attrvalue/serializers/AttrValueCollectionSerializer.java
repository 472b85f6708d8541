/*
 * Gson serializer that drops the attribute-value collection wrapper and emits whatever JSON the
 * context produces for its getAttrValues() result, so the elements are handled by their own
 * registered serializers.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueCollectionDtObject;

public class AttrValueCollectionSerializer implements JsonSerializer<AttrValueCollectionDtObject>
{

    @Override
    public JsonElement serialize(AttrValueCollectionDtObject src, Type typeOfSrc, JsonSerializationContext context)
    {
        return context.serialize(src.getAttrValues());
    }
}
