// Stand-in for the platform: a display made of captioned fields (properties).
package ru.weldalix.core.client.widgets;

import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.IsWidget;

public interface HasProperties
{
    /**
     * A captioned field; asWidget() is the whole row, getValueWidget() the editor or value view.
     */
    interface Property<T> extends HasValue<T>, IsWidget
    {
        void ensureDebugId(String id);

        IsWidget getCaptionWidget();

        IsWidget getValueWidget();

        boolean isEnabled();

        void setCaption(String caption);

        void setDisable();

        /**
         * Shows the error text under the value; null clears it.
         */
        void setErrorMessage(String message);

        /**
         * Marks the field as required.
         */
        void setValidationMarker(boolean marker);
    }

    interface PropertyRegistration<T>
    {
        Property<T> getProperty();

        /**
         * Removes the field from its display.
         */
        void unregister();
    }

    <T> PropertyRegistration<T> add(Property<T> property);
}
