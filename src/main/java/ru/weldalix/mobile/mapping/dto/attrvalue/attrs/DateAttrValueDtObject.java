/*
 * Holds one long for both the date and dateTime codes, which map to DateAttrValueConverter; the
 * field is named time but is read through getValue.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.DateAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.DateAttrValueJsonSertializer;

@ValueConverter(attrs = {"date", "dateTime"}, converter = DateAttrValueConverter.class)
@CustomJsonSerializer(DateAttrValueJsonSertializer.class)
public class DateAttrValueDtObject implements AttrValueDtObject
{
    // Final, so the constructor fixes the value; this class keeps no mark of which of the two
    // codes produced it.
    private final long time;

    public DateAttrValueDtObject(long value)
    {
        this.time = value;
    }

    public long getValue()
    {
        return time;
    }
}
