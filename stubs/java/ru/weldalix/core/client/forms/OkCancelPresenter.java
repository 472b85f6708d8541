// Stand-in for the platform: presenter of a form with OK and cancel buttons.
package ru.weldalix.core.client.forms;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.EventBus;

import ru.weldalix.core.client.mvp.BasicPresenter;

/**
 * OK calls {@link #onApply()}; cancel destroys the dialog. Subclasses show it with display().
 */
public abstract class OkCancelPresenter<D extends OkCancelDisplay> extends BasicPresenter<D>
{
    public OkCancelPresenter(D display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    public abstract void onApply();

    @Override
    protected void onBind()
    {
        registerHandler(getDisplay().getApplyButton().addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                onApply();
            }
        }));
        registerHandler(getDisplay().getCancelButton().addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                onCancel();
            }
        }));
    }

    protected void onCancel()
    {
        getDisplay().destroy();
        unbind();
    }

    protected void setCaption(String caption)
    {
        getDisplay().setCaptionText(caption);
    }
}
