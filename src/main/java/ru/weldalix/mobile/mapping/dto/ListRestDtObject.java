/*
 * Adds no state to RestDtObject; it differs only in the serializer class named by its annotation.
 */
package ru.weldalix.mobile.mapping.dto;

import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;
import ru.weldalix.mobile.mapping.dto.serializers.ListRestDtObjectSerializer;

@CustomJsonSerializer(ListRestDtObjectSerializer.class)
public class ListRestDtObject extends RestDtObject
{
}
