/*
 * Turns an HTML rich-text string into plain text with the static
 * HtmlHelper.convertHtmlToPlainText. The text is wrapped in a DTO marked with the PLAIN
 * representation.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.common.server.utils.html.HtmlHelper;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.RichTextAttrDtObject;

@Lazy
@Component
public class RichTextAttrValueConverter extends BaseAttrValueConverter<RichTextAttrDtObject>
{
	@Inject
	private HtmlHelper htmlHelper;

	@Override
	protected RichTextAttrDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof String, "RichText attr value should be string");
		String text = HtmlHelper.convertHtmlToPlainText((String)value);
		// The representation is always PLAIN here, because the text passed in is the output of the
		// plain-text conversion above.
		return new RichTextAttrDtObject(text, RichTextAttrDtObject.Representation.PLAIN);
	}
}
