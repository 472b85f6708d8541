package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;

/**
 * Общий интерфейс конвертеров значений атрибутов
 *
 * @param <T>
 *            - конечный dto тип, в который конвертируется значение
 */
public interface AttrValueConverter<T extends AttrValueDtObject>
{
	/**
	 * Конвертировать значение атрибута
	 *
	 * @param value
	 *            - значение атрибута
	 * @param context
	 *            - контекст маппинга
	 * @return dto - объект значения атрибута
	 */
	T convertValue(Object value, AttrMapContext context);
}
