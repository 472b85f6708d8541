/*
 * Renders a timer value as a text string, choosing the form from the code of the attribute's view
 * presentation. The two forms are elapsed time and status, both formatted through Formatters.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.shared.common.Formatters;
import ru.weldalix.core.shared.timer.TimerDto;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.SimpleAttrValueDtObject;

@Lazy
@Component
public class TimerAttrValueConverter extends BaseAttrValueConverter<SimpleAttrValueDtObject>
{
	@Inject
	private Formatters formatters;

	@Override
	protected SimpleAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof TimerDto, "Timer attr value should be TimerDto");
		return new SimpleAttrValueDtObject(formatTimer((TimerDto) value, context));
	}

	/**
	 * Определяет текстовое представление таймера по его типу и статусу
	 *
	 * @param timer
	 *            - таймер
	 * @param context
	 *            - контекст маппинга
	 * @return текстовое представление таймера
	 */
	private String formatTimer(TimerDto timer, AttrMapContext context)
	{
		// Only two codes are handled. Any other non-null code throws FxException, and a null code
		// throws NullPointerException from the String switch. For example, an attribute shown with
		// "timerStatusV" yields the formatted status text.
		String code = context.getAttribute().getViewPresentation().getCode();
		switch (code)
		{
			case "timerElapsedV":
				// Elapsed time is formatted with false as the second argument, where the
				// back-timer allowance passes true.
				return formatters.formatLongToTime(timer.getElapsed(), false).asString();
			case "timerStatusV":
				return formatters.formatTimerStatus(timer.getStatus()).asString();
			default:
				throw new FxException("Unknown timer presentation code: ", code);
		}
	}
}
