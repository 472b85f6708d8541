/*
 * Maps a workflow state, given either as its code or as a State object, to the DTO also used for
 * catalog items. The DTO holds the state's code, title, colour as an HTML string and the
 * attribute's view presentation code.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.common.shared.utils.Color;
import ru.weldalix.metainfo.shared.elements.Presentation;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.CatalogItemAttrValueDtObject;

@Lazy
@Component
public class StateAttrValueConverter extends BaseAttrValueConverter<CatalogItemAttrValueDtObject>
{
	@Override
	protected CatalogItemAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		final State state;
		if (value instanceof String)
		{
			String code = (String)value;
			// A String is taken as a state code and resolved through the workflow of the context's
			// metaclass, so the context must carry the metaclass whose workflow defines that code.
			state = context.getMetaClass().getWorkflow().getState(code);
		}
		else if (value instanceof State)
		{
			state = (State)value;
		}
		else
		{
			throw new IllegalStateException("value should be String or State");
		}

		final Presentation viewPresentation = context.getAttribute().getViewPresentation();
		return new CatalogItemAttrValueDtObject(state.getCode(), state.getTitle(),
				Color.colorToHtml(state.getColor()), viewPresentation.getCode());
	}
}
