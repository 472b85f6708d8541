/*
 * Maps a collection of catalog items to a collection DTO of code-and-title pairs, one per item in
 * iteration order. Unlike the single-item converter, it passes no colour or presentation code.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.server.catalog.CatalogItem;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueCollectionDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.CodeWithTitleAttrValueDtObject;

@Lazy
@Component
public class CatalogItemsAttrValueConverter extends BaseAttrValueConverter<AttrValueCollectionDtObject>
{

	@Override
	protected AttrValueCollectionDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof Collection, "CatalogItems attribute should be collection");
		// The cast is unchecked, so a non-CatalogItem element fails with ClassCastException only
		// when the loop reaches it. An empty collection yields an empty collection DTO.
		Collection<CatalogItem<?>> items = (Collection<CatalogItem<?>>) value;

		List<AttrValueDtObject> catalogItems = new ArrayList<>(items.size());

		for (CatalogItem<?> item : items)
		{
			catalogItems.add(new CodeWithTitleAttrValueDtObject(item.getCode(), item.getTitle()));
		}

		return new AttrValueCollectionDtObject(catalogItems);
	}
}
