/*
 * Hook that applies a mobile attribute change and reports completion through a Void callback.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

public interface OnApplyExecutor
{
	void execute(MobileAttribute attribute, AsyncCallback<Void> callback);
}
