// Stand-in for the platform: base presenter of a block that works in the context of its page.
package ru.weldalix.metainfoadmin.client;

import com.google.gwt.event.shared.EventBus;

import ru.weldalix.core.client.mvp.BasicPresenter;
import ru.weldalix.core.client.mvp.Display;

public abstract class AbstractHasContextPresenter<D extends Display> extends BasicPresenter<D>
{
    public AbstractHasContextPresenter(D display, EventBus eventBus)
    {
        super(display, eventBus);
    }
}
