package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.MetaClassAttrValueConverter;

/**
 * A value shown as a code and its title, e.g. a metaclass or an item of a catalog item set.
 * Written to JSON as {code, title}.
 */
@ValueConverter(attrs = "metaClass", converter = MetaClassAttrValueConverter.class)
public class CodeWithTitleAttrValueDtObject implements AttrValueDtObject
{
    private final String code;
    private final String title;

    public CodeWithTitleAttrValueDtObject(String code, String title)
    {
        this.code = code;
        this.title = title;
    }

    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }
}
