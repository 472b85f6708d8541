// Stand-in for the platform: the "back to ..." link of an admin page.
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.place.shared.Place;
import com.google.gwt.place.shared.PlaceController;
import com.google.gwt.user.client.ui.Anchor;

import javax.inject.Inject;

import ru.weldalix.core.client.common.CommonMessages;

/**
 * The link is hidden until bound; a click goes to the bound place.
 */
public class PrevPageLinkPresenter
{
    private static final CommonMessages MESSAGES = GWT.create(CommonMessages.class);

    private final PlaceController placeController;
    private final Anchor link = new Anchor();
    private Place place;

    @Inject
    public PrevPageLinkPresenter(PlaceController placeController)
    {
        this.placeController = placeController;
        link.setVisible(false);
        link.ensureDebugId("prevPageLink");
        link.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                event.preventDefault();
                if (place != null)
                {
                    PrevPageLinkPresenter.this.placeController.goTo(place);
                }
            }
        });
    }

    /**
     * @param title title of the page the link leads to
     * @param place the page the link leads to
     * @param visible whether the link is shown
     * @param withBackPrefix whether the text starts with "Назад: "
     */
    public void bind(String title, Place place, boolean visible, boolean withBackPrefix)
    {
        this.place = place;
        link.setText(withBackPrefix ? MESSAGES.back(title) : title);
        link.setHref("javascript:;");
        link.setVisible(visible);
    }

    public Anchor getDisplay()
    {
        return link;
    }
}
