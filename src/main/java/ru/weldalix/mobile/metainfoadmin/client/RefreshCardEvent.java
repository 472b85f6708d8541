/*
 * Parameterless event with one shared TYPE; handlers registered under getType() receive it through
 * onRefreshCard, and the event carries no data.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.event.shared.GwtEvent;

public class RefreshCardEvent extends GwtEvent<RefreshCardHandler>
{
	private static final Type<RefreshCardHandler> TYPE = new Type<RefreshCardHandler>();

	public static Type<RefreshCardHandler> getType()
	{
		return TYPE;
	}

	@Override
	public Type<RefreshCardHandler> getAssociatedType()
	{
		return TYPE;
	}

	@Override
	protected void dispatch(RefreshCardHandler handler)
	{
		handler.onRefreshCard(this);
	}
}
