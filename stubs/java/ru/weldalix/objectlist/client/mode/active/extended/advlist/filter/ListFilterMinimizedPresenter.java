// Stand-in for the platform: shows the conditions of a list filter in one line.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.core.client.mvp.BasicPresenter;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ObjectListUIContext;

/**
 * Attribute titles come from the attributes of the context's list mode.
 */
public class ListFilterMinimizedPresenter extends BasicPresenter<ListFilterMinimizedDisplay>
{
    private final ListFilterConditionTextFactory textFactory;
    private ListFilter filter;
    private ObjectListUIContext context;

    @Inject
    public ListFilterMinimizedPresenter(EventBus eventBus, ListFilterConditionTextFactory textFactory)
    {
        super(new ListFilterMinimizedDisplayImpl(), eventBus);
        this.textFactory = textFactory;
    }

    public void init(ListFilter filter, ObjectListUIContext context)
    {
        this.filter = filter;
        this.context = context;
    }

    @Override
    public void refreshDisplay()
    {
        textFactory.setAttributes(context == null ? null : context.getMode().getAttributes());
        textFactory.setEmptyIfNoFiltration(false);
        getDisplay().setConditionText(textFactory.create(filter));
    }
}
