// Stand-in for the platform: base presenter of an admin page.
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.core.client.mvp.BasicPresenter;

public class AdminTabPresenter extends BasicPresenter<AdminTabDisplay>
{
    @Inject
    protected PrevPageLinkPresenter prevPageLinkPresenter;

    public AdminTabPresenter(AdminTabDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    protected void onBind()
    {
        getDisplay().setPrevPageLink(prevPageLinkPresenter.getDisplay());
    }
}
