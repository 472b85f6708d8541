/*
 * Maps a single catalog item to a DTO carrying its code, its title, its colour as an HTML colour
 * string and the code of the attribute's view presentation.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.common.shared.utils.Color;
import ru.weldalix.core.server.catalog.CatalogItem;
import ru.weldalix.metainfo.shared.elements.Presentation;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.CatalogItemAttrValueDtObject;

@Lazy
@Component
public class CatalogItemAttrValueConverter extends BaseAttrValueConverter<CatalogItemAttrValueDtObject>
{

	@Override
	protected CatalogItemAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof CatalogItem, "Catalog item should be CatalogItem");
		CatalogItem<?> item = (CatalogItem<?>) value;

		// The presentation code comes from the attribute in the context, not from the item. The
		// same item mapped for two attributes can therefore carry different codes.
		final Presentation viewPresentation = context.getAttribute().getViewPresentation();
		return new CatalogItemAttrValueDtObject(item.getCode(), item.getTitle(),
			Color.colorToHtml(item.getColor()), viewPresentation.getCode());
	}
}
