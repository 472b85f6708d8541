// Stand-in for the platform: asks the blocks showing a content to redraw it.
package ru.weldalix.core.client.content;

import com.google.gwt.event.shared.GwtEvent;

public class RefreshContentEvent extends GwtEvent<RefreshContentHandler>
{
    private static final Type<RefreshContentHandler> TYPE = new Type<RefreshContentHandler>();

    public static Type<RefreshContentHandler> getType()
    {
        return TYPE;
    }

    private final Object content;

    public RefreshContentEvent(Object content)
    {
        this.content = content;
    }

    @Override
    public Type<RefreshContentHandler> getAssociatedType()
    {
        return TYPE;
    }

    @Override
    protected void dispatch(RefreshContentHandler handler)
    {
        handler.onRefresh(this);
    }
}
