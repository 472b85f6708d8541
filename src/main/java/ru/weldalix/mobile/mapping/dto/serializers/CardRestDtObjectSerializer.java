/*
 * Extends the base RestDtObject serialization for cards with three extra fields: permissions as a
 * bit string, plus comment and file counts.
 */
package ru.weldalix.mobile.mapping.dto.serializers;

import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.List;

import ru.weldalix.mobile.mapping.dto.CardRestDtObject;
import ru.weldalix.mobile.mapping.dto.permissions.Permission;

public class CardRestDtObjectSerializer extends RestDtObjectSerializer<CardRestDtObject>
{

    @Override
    public JsonElement serialize(CardRestDtObject src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject result = super.serialize(src, typeOfSrc, context).getAsJsonObject();

        result.add("permissions", new JsonPrimitive(createPermissionString(src.getPermissions())));
        result.add("comments", new JsonPrimitive(src.getCommentCount()));
        result.add("files", new JsonPrimitive(src.getFilesCount()));

        return result;

    }

    /**
     * ORs every mask into one value and renders it in binary, left-padded with zeros to COUNT
     * digits. For example, CommentView (1) and FileAdd (16) give 10001, padded to 010001; an empty
     * list gives 000000, and duplicates change nothing because OR is idempotent.
     */
    private String createPermissionString(List<Permission> permissions)
    {
        byte resultMask = 0;
        for (Permission p : permissions)
        {
            resultMask |= p.getMaskCode();
        }

        return Strings.padStart(Integer.toBinaryString(resultMask), Permission.COUNT, '0');
    }
}
