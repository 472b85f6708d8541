package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.HyperlinkAttrValueConverter;

/**
 * A hyperlink value: the text shown and the URL it leads to. Written to JSON as {text, url}.
 */
@ValueConverter(attrs = "hyperlink", converter = HyperlinkAttrValueConverter.class)
public class HyperlinkAttrValueDtObject implements AttrValueDtObject
{
    private final String text;
    private final String url;

    public HyperlinkAttrValueDtObject(String text, String url)
    {
        this.text = text;
        this.url = url;
    }

    public String getText()
    {
        return text;
    }

    public String getUrl()
    {
        return url;
    }
}
