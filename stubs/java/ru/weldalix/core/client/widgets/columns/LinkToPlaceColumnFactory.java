// Stand-in for the platform: creates link columns (a GIN assisted factory).
package ru.weldalix.core.client.widgets.columns;

public interface LinkToPlaceColumnFactory<T>
{
    LinkToPlaceColumn<T> getColumn(PlaceProvider<T> placeProvider);
}
