/*
 * Lists the attribute type codes in attrs and the converter class for them. AttrValueDtoMapperImpl
 * reads this annotation at runtime, which needs RUNTIME retention, and registers the converter
 * bean under each listed code.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.AttrValueConverter;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ValueConverter
{

    public String[] attrs();

    public Class<? extends AttrValueConverter<? extends AttrValueDtObject>> converter();

}
