/*
 * Maps one business object to a link DTO holding its UUID, its title and whether a mobile card
 * exists for it. The mapping context is not read.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.BoLinkAttrValueDtObject;
import ru.weldalix.mobile.metainfo.MobileContentsHelper;

@Lazy
@Component
public class BoLinkAttrValueConverter extends BaseAttrValueConverter<BoLinkAttrValueDtObject>
{
	@Override
	public BoLinkAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		// The value must implement both IUUIDIdentifiable and ITitled, otherwise Guava throws
		// IllegalArgumentException with this message.
		Preconditions.checkArgument(value instanceof IUUIDIdentifiable && value instanceof ITitled,
			"BoLinkAttr value should be IUUIDIdentifiable and ITitled");
		String uuid = ((IUUIDIdentifiable) value).getUUID();
		// The card check is a lookup by UUID through the MobileContentsHelper singleton.
		boolean hasCard = MobileContentsHelper.get().cardForObjectExists(uuid);
		return new BoLinkAttrValueDtObject(uuid, ((ITitled) value).getTitle(), hasCard);
	}
}
