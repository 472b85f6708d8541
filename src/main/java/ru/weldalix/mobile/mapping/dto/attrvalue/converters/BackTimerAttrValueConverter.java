/*
 * Renders a back-timer value as one text string, choosing the form from the presentation code of
 * the attribute's view presentation in the mapping context. Formatters formats the allowance and
 * status forms, and FormatterService formats the deadline form. The yes/no form picks one of two
 * MessageFacade messages by status.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.core.shared.attr.FormatterService;
import ru.weldalix.core.shared.common.Formatters;
import ru.weldalix.core.shared.timer.BackTimerDto;
import ru.weldalix.core.shared.timer.Status;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.SimpleAttrValueDtObject;

@Lazy
@Component
public class BackTimerAttrValueConverter extends BaseAttrValueConverter<SimpleAttrValueDtObject>
{
	@Inject
	private Formatters formatters;

	@Inject
	private FormatterService formatterService;

	@Inject
	private MessageFacade messages;

	@Override
	protected SimpleAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof BackTimerDto, "Back timer attr value should be BackTimerDto");
		return new SimpleAttrValueDtObject(formatBackTimer((BackTimerDto) value, context));
	}

	/**
	 * Определяет текстовое представление BackTimer по его типу и статусу
	 *
	 * @param timer
	 *            - таймер
	 * @param context
	 *            - контекст маппинга
	 * @return текстовое представление таймера
	 */
	private String formatBackTimer(BackTimerDto timer, AttrMapContext context)
	{
		// A switch on a null String throws NullPointerException. A code outside the four cases
		// throws FxException, so a new presentation needs its own case here.
		String code = context.getAttribute().getViewPresentation().getCode();
		switch (code)
		{
			case "backTimerAllowanceV":
				return formatters.formatLongToTime(timer.getAllowance(), true).asString();
			case "backTimerStatusV":
				return formatters.formatTimerStatus(timer.getStatus()).asString();
			case "backTimerDeadLineV":
				return formatterService.format(null, "backTimerDeadLineV", timer);
			case "backTimerYesNo":
				// Only EXCEED counts as expired. Every other status, null included, gives the
				// not-expired message.
				if (Status.EXCEED.equals(timer.getStatus()))
				{
					return messages.getMessage("timer.expired");
				}
				else
				{
					return messages.getMessage("timer.notExpired");
				}
			default:
				throw new FxException("Unknown timer presentation code: ", code);
		}
	}
}
