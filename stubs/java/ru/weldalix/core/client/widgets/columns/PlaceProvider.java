// Stand-in for the platform: gives the place a table row links to.
package ru.weldalix.core.client.widgets.columns;

import com.google.gwt.place.shared.Place;

public interface PlaceProvider<T>
{
    Place getPlace(T item);
}
