// Stand-in for the platform: the sort of a list was changed in its sort editor.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.features.sort;

import com.google.gwt.event.shared.GwtEvent;

public class ComplexSortChangedEvent extends GwtEvent<ComplexSortChangedEventHandler>
{
    private static final Type<ComplexSortChangedEventHandler> TYPE = new Type<ComplexSortChangedEventHandler>();

    public static Type<ComplexSortChangedEventHandler> getType()
    {
        return TYPE;
    }

    @Override
    public Type<ComplexSortChangedEventHandler> getAssociatedType()
    {
        return TYPE;
    }

    @Override
    protected void dispatch(ComplexSortChangedEventHandler handler)
    {
        handler.onComplextSortChanged(this);
    }
}
