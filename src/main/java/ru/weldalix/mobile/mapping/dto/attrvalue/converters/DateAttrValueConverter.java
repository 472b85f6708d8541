/*
 * Maps a Date value to a DTO holding its getTime() value, the milliseconds since the epoch. The
 * mapping context is not read.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import java.util.Date;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.DateAttrValueDtObject;

@Lazy
@Component
public class DateAttrValueConverter extends BaseAttrValueConverter<DateAttrValueDtObject>
{
	@Override
	public DateAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof Date, "Dae attribute value should be instance of Date");
		Date date = (Date) value;
		// For example, new Date(1500) is passed on as 1500.
		return new DateAttrValueDtObject(date.getTime());
	}
}
