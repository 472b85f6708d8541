package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonSerializer;

import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;

/**
 * Обобщенный сериализатор атрибута
 *
 */
public interface AttrValueJsonSerializer<T extends AttrValueDtObject> extends JsonSerializer<T>
{

}
