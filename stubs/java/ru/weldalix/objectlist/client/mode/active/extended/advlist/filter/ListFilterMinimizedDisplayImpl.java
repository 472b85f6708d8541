// Stand-in for the platform: the short view of a list filter (debug ids "filterText",
// "changeFiltration", "resetFiltration").
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;

import ru.weldalix.core.client.common.CommonMessages;

public class ListFilterMinimizedDisplayImpl extends Composite implements ListFilterMinimizedDisplay
{
    private static final CommonMessages MESSAGES = GWT.create(CommonMessages.class);

    private final HTML text = new HTML();
    private final Anchor change = new Anchor(MESSAGES.change(), "javascript:;");
    private final Anchor reset = new Anchor(MESSAGES.reset(), "javascript:;");

    public ListFilterMinimizedDisplayImpl()
    {
        FlowPanel panel = new FlowPanel();
        text.setStyleName("filterText");
        text.ensureDebugId("filterText");
        change.ensureDebugId("changeFiltration");
        reset.ensureDebugId("resetFiltration");
        FlowPanel links = new FlowPanel();
        links.setStyleName("filterLinks");
        links.add(change);
        links.add(reset);
        panel.add(text);
        panel.add(links);
        initWidget(panel);
    }

    @Override
    public HasClickHandlers getChangeAnchor()
    {
        return change;
    }

    @Override
    public HasClickHandlers getResetAnchor()
    {
        return reset;
    }

    @Override
    public void setConditionText(SafeHtml conditionText)
    {
        text.setHTML(conditionText);
    }
}
