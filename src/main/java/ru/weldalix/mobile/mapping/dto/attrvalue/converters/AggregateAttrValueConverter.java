/*
 * Turns an aggregate container into a collection DTO of object links. The container's employee, OU
 * and team are gathered into a list, and BoLinksAttrValueConverter maps each of them to a link
 * DTO. The inherited convertValue filters out null values before convert runs.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.AggregateContainer;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueCollectionDtObject;

/**
 * Конвертирует значение аггрегированно-ссылочного атрибута в collectionAttrValue
 */
@Lazy
@Component
public class AggregateAttrValueConverter
	extends
		BaseAttrValueConverter<AttrValueCollectionDtObject>
{
	/**
	 * Does the per-object link mapping. Its convert is called directly, so it receives the
	 * gathered list even when that list is empty.
	 */
	@Inject
	private BoLinksAttrValueConverter boLinksAttrValueConverter;

	@Override
	protected AttrValueCollectionDtObject  convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof AggregateContainer, "Aggr attr value should be aggregate container");
		final AggregateContainer container = (AggregateContainer) value;
		final Collection<IUUIDIdentifiable> values = convertContainerToBoCollection(container);

		return boLinksAttrValueConverter.convert(values, context);
	}

	/**
	 * Конвертирует аггрегированное значение в одноименную коллекцию БО
	 *
	 * @param container
	 *            - аггрегированное значение сотрудник \ команда \ ОРГ
	 * @return коллекция IUUIDIdentifiable
	 */
	private Collection<IUUIDIdentifiable> convertContainerToBoCollection(AggregateContainer container)
	{
		// The order is fixed as employee, OU, team, and null members are skipped. A container
		// holding only an employee and a team gives [employee, team]. With all three null, the
		// result is an empty collection DTO, not null.
		final List<IUUIDIdentifiable> result = new ArrayList<>();
		if (container.getEmployee() != null)
		{
			result.add(container.getEmployee());
		}
		if (container.getOu() != null)
		{
			result.add(container.getOu());
		}
		if (container.getTeam() != null)
		{
			result.add(container.getTeam());
		}
		return result;
	}
}
