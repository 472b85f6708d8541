/*
 * Immutable value for a single linked object, registered for the object code: a uuid, a string
 * value and a flag for whether a card exists.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.BoLinkAttrValueConverter;

@ValueConverter(attrs = "object", converter = BoLinkAttrValueConverter.class)
public final class BoLinkAttrValueDtObject implements AttrValueDtObject
{
    private final String uuid;
    private final String value;
    /**
     * Fixed at construction like the other fields and read through isHasCard.
     */
    private final boolean hasCard;

    public BoLinkAttrValueDtObject(String uuid, String value, boolean hasCard)
    {
        this.uuid = uuid;
        this.value = value;
        this.hasCard = hasCard;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getValue()
    {
        return value;
    }

    public boolean isHasCard()
    {
        return hasCard;
    }
}
