package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;

/**Базовый класс для конвертеров значения атрибута*/
public abstract class BaseAttrValueConverter<T extends AttrValueDtObject>
	implements
		AttrValueConverter<T>
{
	/**
	 * Final, so no subclass can skip the null short-circuit. Null in gives null out, and convert
	 * never sees null.
	 */
	@Override
	@CheckForNull
	public final T convertValue(@Nullable Object value, AttrMapContext context)
	{
		if (value == null)
		{
			return null;
		}
		return convert(value, context);
	}

	/**
	 * Конвертировать значение
	 *
	 * @param value
	 *            - значение
	 * @param context
	 *            - контекст маппинга
	 * @return dto - значения
	 */
	protected abstract T convert(@Nonnull Object value, AttrMapContext context);
}
