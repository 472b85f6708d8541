// Stand-in for the platform: a page presenter that an activity starts for a place.
package ru.weldalix.core.client.activity;

import com.google.gwt.place.shared.Place;

import ru.weldalix.core.client.mvp.Display;

/**
 * The activity calls init with its place, then bind; unbind when the user leaves the page.
 */
public interface ActivityPresenter<P extends Place>
{
    void bind();

    Display getDisplay();

    void init(P place);

    /**
     * A non-null text asks the user to confirm leaving the page.
     */
    String mayStop();

    void unbind();
}
