/*
 * Maps a date-time interval to a DTO holding the single number returned by the interval's
 * toMiliseconds method. The mapping context is not read.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.common.shared.utils.DateTimeInterval;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.DtIntervalAttrValueDtObject;

@Lazy
@Component
public class DtIntervalAttrValueConverter extends BaseAttrValueConverter<DtIntervalAttrValueDtObject>
{
	@Override
	protected DtIntervalAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		// Any other value type makes Guava throw IllegalArgumentException with this message.
		Preconditions.checkArgument(value instanceof DateTimeInterval, "dtInterval attr value should be DtInterval");
		DateTimeInterval dtInterval = (DateTimeInterval) value;
		return new DtIntervalAttrValueDtObject(dtInterval.toMiliseconds());
	}
}
