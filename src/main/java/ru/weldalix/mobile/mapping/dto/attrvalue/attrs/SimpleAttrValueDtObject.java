/*
 * Holds a single string value and registers three converters: ToStringAttrConverter for string,
 * integer, bool, text and double, TimerAttrValueConverter for timer, and
 * BackTimerAttrValueConverter for backTimer.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverters;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.BackTimerAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.TimerAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.ToStringAttrConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.SimpleAttrValueJsonSerializer;

@ValueConverters({
        // These five codes share one converter bean, because the mapper fetches the bean once per
        // annotation and puts it under every listed code.
        @ValueConverter(attrs = {"string", "integer", "bool", "text", "double"}, converter = ToStringAttrConverter.class),
        @ValueConverter(attrs = "timer", converter = TimerAttrValueConverter.class),
        @ValueConverter(attrs = "backTimer", converter = BackTimerAttrValueConverter.class)})
@CustomJsonSerializer(SimpleAttrValueJsonSerializer.class)
public final class SimpleAttrValueDtObject implements AttrValueDtObject
{
    private final String value;

    public SimpleAttrValueDtObject(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
