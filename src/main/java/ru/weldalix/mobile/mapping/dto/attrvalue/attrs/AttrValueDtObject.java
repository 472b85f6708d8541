/*
 * Marker type for every converted attribute value; it declares no methods.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

public interface AttrValueDtObject
{
}
