package ru.weldalix.mobile.mapping.dto.serializers;

import ru.weldalix.mobile.mapping.dto.ListRestDtObject;

/**
 * Сериалайзер RestDtObject, который используется для списков.
 *
 */
public class ListRestDtObjectSerializer extends RestDtObjectSerializer<ListRestDtObject>
{

}
