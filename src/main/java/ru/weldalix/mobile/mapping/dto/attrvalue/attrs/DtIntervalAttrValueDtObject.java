/*
 * Holds an interval as a single long in ms, fixed at construction, for the dtInterval code handled
 * by DtIntervalAttrValueConverter.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.DtIntervalAttrValueConverter;

@ValueConverter(attrs = "dtInterval", converter = DtIntervalAttrValueConverter.class)
public class DtIntervalAttrValueDtObject implements AttrValueDtObject
{
    private final long ms;

    public DtIntervalAttrValueDtObject(long ms)
    {
        this.ms = ms;
    }

    public long getMs()
    {
        return ms;
    }
}
