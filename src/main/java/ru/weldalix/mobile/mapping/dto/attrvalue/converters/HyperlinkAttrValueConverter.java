/*
 * Maps a hyperlink to a DTO holding its text and its URL, passed through as the Hyperlink getters
 * return them. The mapping context is not read.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.common.shared.utils.Hyperlink;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.HyperlinkAttrValueDtObject;

@Lazy
@Component
public class HyperlinkAttrValueConverter extends BaseAttrValueConverter<HyperlinkAttrValueDtObject>
{
	@Override
	protected HyperlinkAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		// A non-Hyperlink value makes Guava throw IllegalArgumentException with this message.
		Preconditions.checkArgument(value instanceof Hyperlink, "Hyperlink attribute value should be hyperlink");
		Hyperlink link = (Hyperlink) value;

		return new HyperlinkAttrValueDtObject(link.getText(), link.getURL());
	}
}
