/*
 * Holds a code, title, color and presentation string. Its annotations register
 * CatalogItemAttrValueConverter for catalogItem and StateAttrValueConverter for state.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverters;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.CatalogItemAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.StateAttrValueConverter;

@ValueConverters({@ValueConverter(attrs = "catalogItem", converter = CatalogItemAttrValueConverter.class),
        @ValueConverter(attrs = "state", converter = StateAttrValueConverter.class)})
public class CatalogItemAttrValueDtObject implements AttrValueDtObject
{
    private String code;
    private String title;
    private String color;
    // Set from the constructor parameter presentationType and read back through
    // getPresentationType; there are no setters, so no field changes after construction.
    private String presentation;

    public CatalogItemAttrValueDtObject(String code, String title, String color, String presentationType)
    {
        this.code = code;
        this.title = title;
        this.color = color;
        presentation = presentationType;
    }

    public String getCode()
    {
        return code;
    }

    public String getColor()
    {
        return color;
    }

    public String getPresentationType()
    {
        return presentation;
    }

    public String getTitle()
    {
        return title;
    }
}
