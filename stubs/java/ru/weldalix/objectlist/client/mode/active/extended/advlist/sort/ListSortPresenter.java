// Stand-in for the platform: edits the sort of a list: attributes in priority order, each up or down.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.sort;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.core.client.mvp.BasicPresenter;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfo.shared.ui.ListSortElement;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ObjectListUIContext;
import ru.weldalix.objectlist.client.ObjectListMessages;
import ru.weldalix.objectlist.client.mode.active.extended.advlist.features.sort.ComplexSortChangedEvent;

/**
 * Every change (add, remove, direction) edits a copy of the content and fires
 * ComplexSortChangedEvent on the context's event bus; whoever listens saves it. Elements keep the
 * bare attribute code. Debug ids: "sortElement-i", "sortDirection-i", "sortRemove-i",
 * "sortAttribute", "sortAscending", "sortAdd", "sortReset".
 */
public class ListSortPresenter<C extends ObjectListUIContext> extends BasicPresenter<ListSortDisplay>
{
    private static final ObjectListMessages MESSAGES = GWT.create(ObjectListMessages.class);
    private static final CommonMessages COMMON_MESSAGES = GWT.create(CommonMessages.class);

    /**
     * Attributes offered, by code, in title order.
     */
    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();
    private Map<String, String> titles = new HashMap<String, String>();
    private ListSort content = new ListSort();
    private C context;
    private boolean allowEmptySettings;
    private ClickHandler customResetClickHandler;
    private final ListBox attributeList = new ListBox();
    private final ListBox directionList = new ListBox();

    @Inject
    public ListSortPresenter(EventBus eventBus)
    {
        super(new ListSortDisplayImpl(), eventBus);
    }

    public Object getContent()
    {
        return content;
    }

    public void init(ListSort sort, C context)
    {
        this.context = context;
        setContent(sort);
    }

    /**
     * Titles to show for attribute codes instead of the attributes' own titles.
     */
    public void init(Map<String, String> titles)
    {
        this.titles = titles == null ? new HashMap<String, String>() : titles;
    }

    /**
     * Reloads the attributes offered from the context's list mode.
     */
    public void initMetainfo()
    {
        attributes.clear();
        List<Attribute> list = new ArrayList<Attribute>();
        if (context != null && context.getMode() != null)
        {
            list.addAll(context.getMode().getAttributes().values());
        }
        Collections.sort(list, new Comparator<Attribute>()
        {
            @Override
            public int compare(Attribute a1, Attribute a2)
            {
                return titleOf(a1).compareToIgnoreCase(titleOf(a2));
            }
        });
        for (Attribute attribute : list)
        {
            attributes.put(attribute.getCode(), attribute);
        }
        attributeList.clear();
        attributeList.addItem(COMMON_MESSAGES.notSelected(), "");
        for (Attribute attribute : attributes.values())
        {
            attributeList.addItem(titleOf(attribute), attribute.getCode());
        }
    }

    @Override
    public void refreshDisplay()
    {
        ListSortDisplayImpl display = (ListSortDisplayImpl)getDisplay();
        FlowPanel panel = display.getElements();
        panel.clear();
        if (content.getElements().isEmpty())
        {
            panel.add(new Label(MESSAGES.noSort()));
        }
        for (int i = 0; i < content.getElements().size(); i++)
        {
            panel.add(renderElement(i, content.getElements().get(i)));
        }
    }

    public void setAllowEmptySettings(boolean allowEmptySettings)
    {
        this.allowEmptySettings = allowEmptySettings;
    }

    /**
     * A copy of the sort is edited; null gives an empty sort.
     */
    public void setContent(ListSort sort)
    {
        ListSort copy = new ListSort();
        if (sort != null)
        {
            for (ListSortElement element : sort.getElements())
            {
                copy.getElements().add(new ListSortElement(element.getAttrCode(), element.getAttrTitle(),
                        element.isAscending()));
            }
        }
        this.content = copy;
    }

    public void setCustomResetClickHandler(ClickHandler handler)
    {
        this.customResetClickHandler = handler;
    }

    @Override
    protected void onBind()
    {
        initMetainfo();
        directionList.addItem(MESSAGES.ascending(), "true");
        directionList.addItem(MESSAGES.descending(), "false");
        attributeList.ensureDebugId("sortAttribute");
        directionList.ensureDebugId("sortAscending");
        Button add = new Button(MESSAGES.add());
        add.ensureDebugId("sortAdd");
        add.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                String code = attributeList.getSelectedValue();
                if (isProcessing() || code == null || code.isEmpty())
                {
                    return;
                }
                ListSort changed = copy();
                removeCode(changed, code);
                changed.getElements().add(new ListSortElement(code, titleOf(attributes.get(code)),
                        Boolean.parseBoolean(directionList.getSelectedValue())));
                change(changed);
            }
        });
        Anchor reset = new Anchor(COMMON_MESSAGES.reset(), "javascript:;");
        reset.ensureDebugId("sortReset");
        reset.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                if (isProcessing())
                {
                    return;
                }
                if (customResetClickHandler != null)
                {
                    customResetClickHandler.onClick(event);
                }
                else if (allowEmptySettings)
                {
                    change(new ListSort());
                }
            }
        });
        FlowPanel tools = ((ListSortDisplayImpl)getDisplay()).getTools();
        tools.add(attributeList);
        tools.add(directionList);
        tools.add(add);
        tools.add(reset);
        refreshDisplay();
    }

    private void change(ListSort changed)
    {
        if (changed.getElements().isEmpty() && !allowEmptySettings)
        {
            return;
        }
        content = changed;
        refreshDisplay();
        if (context != null)
        {
            context.getEventBus().fireEvent(new ComplexSortChangedEvent());
        }
    }

    private ListSort copy()
    {
        ListSort copy = new ListSort();
        copy.getElements().addAll(content.getElements());
        return copy;
    }

    private boolean isProcessing()
    {
        return ((ListSortDisplayImpl)getDisplay()).isProcessing();
    }

    private void removeCode(ListSort sort, String code)
    {
        for (int i = sort.getElements().size() - 1; i >= 0; i--)
        {
            if (code.equals(sort.getElements().get(i).getAttrCode()))
            {
                sort.getElements().remove(i);
            }
        }
    }

    private FlowPanel renderElement(final int index, final ListSortElement element)
    {
        FlowPanel row = new FlowPanel();
        row.setStyleName("sortElement");
        Label title = new Label(element.getAttrTitle());
        title.ensureDebugId("sortElement-" + index);
        Anchor direction = new Anchor(element.isAscending() ? MESSAGES.ascending() : MESSAGES.descending(),
                "javascript:;");
        direction.ensureDebugId("sortDirection-" + index);
        direction.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                if (isProcessing())
                {
                    return;
                }
                ListSort changed = copy();
                changed.getElements().set(index, new ListSortElement(element.getAttrCode(), element.getAttrTitle(),
                        !element.isAscending()));
                change(changed);
            }
        });
        Anchor remove = new Anchor(MESSAGES.remove(), "javascript:;");
        remove.ensureDebugId("sortRemove-" + index);
        remove.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                if (isProcessing())
                {
                    return;
                }
                ListSort changed = copy();
                changed.getElements().remove(index);
                change(changed);
            }
        });
        row.add(title);
        row.add(direction);
        row.add(remove);
        return row;
    }

    private String titleOf(Attribute attribute)
    {
        if (attribute == null)
        {
            return "";
        }
        String title = titles.get(attribute.getCode());
        return title != null ? title : String.valueOf(attribute.getTitle());
    }
}
