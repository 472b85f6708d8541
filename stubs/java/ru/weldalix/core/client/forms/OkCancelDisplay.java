// Stand-in for the platform: a dialog display with OK and cancel buttons.
package ru.weldalix.core.client.forms;

import com.google.gwt.event.dom.client.HasClickHandlers;

import ru.weldalix.core.client.mvp.Display;

public interface OkCancelDisplay extends Display
{
    /**
     * Hides the dialog and detaches it.
     */
    void destroy();

    /**
     * Shows the dialog in the middle of the window.
     */
    void display();

    HasClickHandlers getApplyButton();

    HasClickHandlers getCancelButton();

    void setCaptionText(String caption);

    /**
     * Locks the buttons while the form is being saved.
     */
    void startProcessing();
}
