/*
 * Wraps one license string, fixed at construction and read through getLicense, for the license
 * code handled by LicenseAttrValueConverter.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.LicenseAttrValueConverter;

@ValueConverter(attrs = "license", converter = LicenseAttrValueConverter.class)
public class LicenseAttrValueDtObject implements AttrValueDtObject
{
    private final String value;

    public LicenseAttrValueDtObject(String license)
    {
        value = license;
    }

    public String getLicense()
    {
        return value;
    }
}
