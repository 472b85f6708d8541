// Stand-in for the platform: the core injector of the console and its display factories.
package ru.weldalix.core.client;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.inject.client.Ginjector;
import com.google.gwt.place.shared.PlaceController;

import ru.weldalix.core.client.forms.FormDisplay;

public interface CoreGinjector extends Ginjector
{
    /**
     * Creates a dialog with OK and cancel buttons around a content display.
     */
    interface FormDisplayFactory
    {
        FormDisplay create(String styleName, String caption);
    }

    EventBus eventBus();

    PlaceController placeController();
}
