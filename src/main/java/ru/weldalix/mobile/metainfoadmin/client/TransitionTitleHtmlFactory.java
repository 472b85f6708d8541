/*
 * Renders a state transition as safe HTML of the form from-title → to-title. Both titles are
 * looked up by state code in the HasStateTitles context, which is supplied through assisted
 * injection and read again on each create call.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.inject.assistedinject.Assisted;

import java.util.Map;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.spi.store.Transition;

public class TransitionTitleHtmlFactory
{
	private HasStateTitles context;
	
	@Inject
	public TransitionTitleHtmlFactory(@Assisted HasStateTitles context)
	{
		this.context = context;
	}
	
	public SafeHtml create(Transition transition)
	{
		Map<String, String> stateTitles = context.getStateTitles();
		SafeHtmlBuilder builder = new SafeHtmlBuilder();
		// Titles go through fromString and are therefore HTML-escaped; only the arrow entity is
		// inserted unescaped, as a constant.
		builder.append(SafeHtmlUtils.fromString(stateTitles.get(transition.getFrom())));
		builder.append(SafeHtmlUtils.fromSafeConstant("&rarr;"));
		builder.append(SafeHtmlUtils.fromString(stateTitles.get(transition.getTo())));
		return builder.toSafeHtml();
	}
}
