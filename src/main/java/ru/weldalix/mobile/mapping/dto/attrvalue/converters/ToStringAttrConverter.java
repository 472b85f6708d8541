/*
 * Wraps any value in a simple DTO holding its String.valueOf text, with no type check. For
 * example, the Integer 42 becomes "42".
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.SimpleAttrValueDtObject;

@Lazy
@Component
public class ToStringAttrConverter extends BaseAttrValueConverter<SimpleAttrValueDtObject>
{
	@Override
	public SimpleAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		return new SimpleAttrValueDtObject(String.valueOf(value));
	}
}
