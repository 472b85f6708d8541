/*
 * Maps a collection of identifiable objects to a collection DTO of link DTOs, one per element in
 * iteration order. Each element is delegated to BoLinkAttrValueConverter.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueCollectionDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;

@Lazy
@Component
public class BoLinksAttrValueConverter extends BaseAttrValueConverter<AttrValueCollectionDtObject>
{
	@Inject
	private MetainfoService metainfoService;

	@Inject
	private BoLinkAttrValueConverter boLinkAttrValueConverter;

	@Override
	public AttrValueCollectionDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof Collection, "Collection attribute should be collection");
		// The cast is unchecked. An element that is not IUUIDIdentifiable fails with
		// ClassCastException inside the loop, not at this line.
		Collection<? extends IUUIDIdentifiable> attrValue = (Collection<? extends IUUIDIdentifiable>) value;
		// Built from the first element's metaclass and reused for every later element. For an
		// empty collection no metaclass lookup happens, and an empty collection DTO is returned.
		AttrMapContext ctx = null;
		List<AttrValueDtObject> result = new ArrayList<>(attrValue.size());
		for (IUUIDIdentifiable obj : attrValue)
		{
			if (ctx == null)
			{
				ctx = new AttrMapContext(metainfoService.getMetaClass(obj), context.getAttribute());
			}
			result.add(boLinkAttrValueConverter.convert(obj, ctx));
		}
		return new AttrValueCollectionDtObject(result);
	}
}
