/*
 * Listener contract whose onRefreshCard is called for each RefreshCardEvent fired.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.event.shared.EventHandler;

public interface RefreshCardHandler extends EventHandler
{
	void onRefreshCard(RefreshCardEvent refreshCardEvent);
}
