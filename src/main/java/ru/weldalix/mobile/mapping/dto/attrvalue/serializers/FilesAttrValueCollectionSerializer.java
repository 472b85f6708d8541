/*
 * Gson serializer that replaces a file attribute collection with the JSON the context produces for
 * its getFileValues() result, so each file value goes through whatever serializer Gson has for it.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.FilesAttrValueCollectionDtObject;

public class FilesAttrValueCollectionSerializer implements JsonSerializer<FilesAttrValueCollectionDtObject>
{

    @Override
    public JsonElement serialize(FilesAttrValueCollectionDtObject src, Type typeOfSrc,
        JsonSerializationContext context)
    {
        return context.serialize(src.getFileValues());
    }
}
