/*
 * Pairs a string with a Representation flag, PLAIN or RICH_TEXT, for the richtext code. Both are
 * fixed at construction, and readers use getType to learn which form the string has.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.RichTextAttrValueConverter;

@ValueConverter(attrs = "richtext", converter = RichTextAttrValueConverter.class)
public class RichTextAttrDtObject implements AttrValueDtObject
{
    public enum Representation
    {
        PLAIN, RICH_TEXT
    }

    private final String value;
    private final Representation type;

    public RichTextAttrDtObject(String value, Representation type)
    {
        this.value = value;
        this.type = type;
    }

    public Representation getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }
}
