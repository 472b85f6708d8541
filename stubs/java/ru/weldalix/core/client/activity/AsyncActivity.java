// Stand-in for the platform: the activity that shows the page of a presenter for a place.
package ru.weldalix.core.client.activity;

import com.google.gwt.activity.shared.AbstractActivity;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.place.shared.Place;
import com.google.gwt.user.client.ui.AcceptsOneWidget;

import javax.inject.Inject;

/**
 * @param <P> the page presenter, created with the activity
 * @param <K> the access check of the page (the stand-in allows every page)
 */
public class AsyncActivity<P extends ActivityPresenter<?>, K> extends AbstractActivity
{
    private final P presenter;
    private Place place;

    @Inject
    public AsyncActivity(P presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public String mayStop()
    {
        return presenter.mayStop();
    }

    @Override
    public void onStop()
    {
        presenter.unbind();
    }

    public void setPlace(Place place)
    {
        this.place = place;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start(AcceptsOneWidget panel, EventBus eventBus)
    {
        ((ActivityPresenter<Place>)presenter).init(place);
        panel.setWidget(presenter.getDisplay());
        presenter.bind();
    }
}
