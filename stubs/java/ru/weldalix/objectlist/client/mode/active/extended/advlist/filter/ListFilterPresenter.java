// Stand-in for the platform: edits a list filter: AND groups of OR conditions on the list's attributes.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.customware.gwt.dispatch.client.DispatchAsync;
import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.mvp.BasicPresenter;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.dispatch.GetPossibleValuesForAttributeAction;
import ru.weldalix.core.shared.dispatch.GetPossibleValuesForAttributeResponse;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListFilterAndElement;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ObjectListUIContext;
import ru.weldalix.objectlist.client.ObjectListMessages;

/**
 * The attributes offered are those of the context's list mode. A condition is an attribute, a
 * condition code and, for "contains" and "not contains", a text value (text attributes) or an object
 * among the attribute's possible values (links), for "greater", "less" and "last N days" a whole
 * number; a loaded condition left unchanged keeps its original value (which may be an object or a
 * set). Debug ids of row r of group g: "filterAttr-g-r", "filterCondition-g-r", "filterValue-g-r",
 * "filterAddOr-g", "filterRemove-g-r", "filterAddAnd"; the tools (hidden by hideTools):
 * "filterClear".
 */
public class ListFilterPresenter<C extends ObjectListUIContext> extends BasicPresenter<ListFilterDisplay>
{
    private static class Row
    {
        private String attributeFqn;
        private String condition = FilterConditions.CONTAINS;
        private String value = "";
        private ListFilterOrElement<?> original;
        private Label error;
    }

    private static final ObjectListMessages MESSAGES = GWT.create(ObjectListMessages.class);
    private static final CommonMessages COMMON_MESSAGES = GWT.create(CommonMessages.class);

    private final List<List<Row>> groups = new ArrayList<List<Row>>();
    /**
     * Attributes offered, by the fqn the conditions refer to them with, in title order.
     */
    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();
    /**
     * Possible values of link attributes by attribute fqn; null while they load.
     */
    private final Map<String, List<DtObject>> possibleValues = new HashMap<String, List<DtObject>>();
    private final DispatchAsync dispatch;
    private ListFilter filter;
    private C context;

    @Inject
    public ListFilterPresenter(EventBus eventBus, DispatchAsync dispatch)
    {
        super(new ListFilterDisplayImpl(), eventBus);
        this.dispatch = dispatch;
    }

    /**
     * The edited filter: a new ListFilter of the groups shown, empty groups left out.
     */
    public Object getContent()
    {
        ListFilter result = new ListFilter();
        for (List<Row> group : groups)
        {
            ListFilterAndElement and = new ListFilterAndElement();
            for (Row row : group)
            {
                and.getElements().add(toElement(row));
            }
            if (!and.getElements().isEmpty())
            {
                result.getElements().add(and);
            }
        }
        return result;
    }

    public void hideTools()
    {
        getDisplay().getTools().setVisible(false);
    }

    public void init(ListFilter filter, C context)
    {
        this.filter = filter;
        this.context = context;
    }

    /**
     * Every condition needs an attribute and, when its condition takes one, a value.
     */
    public boolean validate()
    {
        boolean valid = true;
        for (List<Row> group : groups)
        {
            for (Row row : group)
            {
                boolean rowValid = row.attributeFqn != null && row.condition != null
                        && (!FilterConditions.needsValue(row.condition) || !row.value.trim().isEmpty())
                        && (!FilterConditions.isNumeric(row.condition) || row.value.trim().matches("-?\\d{1,9}"));
                row.error.setVisible(!rowValid);
                valid &= rowValid;
            }
        }
        return valid;
    }

    @Override
    protected void onBind()
    {
        loadAttributes();
        groups.clear();
        if (filter != null)
        {
            for (ListFilterAndElement and : filter.getElements())
            {
                List<Row> group = new ArrayList<Row>();
                for (ListFilterOrElement<?> or : and.getElements())
                {
                    if (or != null)
                    {
                        group.add(fromElement(or));
                    }
                }
                if (!group.isEmpty())
                {
                    groups.add(group);
                }
            }
        }
        Anchor clear = new Anchor(MESSAGES.clear(), "javascript:;");
        clear.ensureDebugId("filterClear");
        clear.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                groups.clear();
                render();
            }
        });
        getDisplay().getTools().add(clear);
        render();
    }

    private Row fromElement(ListFilterOrElement<?> element)
    {
        Row row = new Row();
        row.original = element;
        Attribute attribute = FilterConditions.findAttribute(attributes, element.getAttributeFqn());
        row.attributeFqn = attribute == null ? element.getAttributeFqn() : fqnOf(attribute);
        row.condition = element.getConditionCode();
        row.value = valueCode(element.getValue());
        return row;
    }

    private void loadPossibleValues(final String attributeFqn)
    {
        possibleValues.put(attributeFqn, null);
        dispatch.execute(new GetPossibleValuesForAttributeAction(AttributeFqn.parse(attributeFqn)),
                new BasicCallback<GetPossibleValuesForAttributeResponse>()
                {
                    @Override
                    protected void handleSuccess(GetPossibleValuesForAttributeResponse response)
                    {
                        possibleValues.put(attributeFqn, response.getObjects());
                        render();
                    }
                });
    }

    private Widget textValue(final Row row)
    {
        final TextBox value = new TextBox();
        value.setText(row.value);
        value.addKeyUpHandler(new KeyUpHandler()
        {
            @Override
            public void onKeyUp(KeyUpEvent event)
            {
                row.value = value.getText();
            }
        });
        value.addChangeHandler(new ChangeHandler()
        {
            @Override
            public void onChange(ChangeEvent event)
            {
                row.value = value.getText();
            }
        });
        return value;
    }

    /**
     * A list of the attribute's possible values (loaded on first use).
     */
    private Widget linkValue(final Row row)
    {
        final ListBox box = new ListBox();
        box.addItem(COMMON_MESSAGES.notSelected(), "");
        if (!possibleValues.containsKey(row.attributeFqn))
        {
            loadPossibleValues(row.attributeFqn);
        }
        List<DtObject> objects = possibleValues.get(row.attributeFqn);
        for (DtObject object : objects == null ? new ArrayList<DtObject>() : objects)
        {
            box.addItem(object.getTitle(), object.getUUID());
            if (object.getUUID().equals(row.value))
            {
                box.setSelectedIndex(box.getItemCount() - 1);
            }
        }
        box.addChangeHandler(new ChangeHandler()
        {
            @Override
            public void onChange(ChangeEvent event)
            {
                row.value = box.getSelectedValue();
            }
        });
        return box;
    }

    /**
     * The editor's form of a value: the UUID of an object (the first of a set), else its text.
     */
    private static String valueCode(Object value)
    {
        Object first = value instanceof Collection && !((Collection<?>)value).isEmpty()
                ? ((Collection<?>)value).iterator().next() : value;
        return first instanceof IUUIDIdentifiable ? ((IUUIDIdentifiable)first).getUUID()
                : FilterConditions.valueText(value);
    }

    private String fqnOf(Attribute attribute)
    {
        return new AttributeFqn(attribute.getDeclaredMetaClass(), attribute.getCode()).toString();
    }

    private void loadAttributes()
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
                return String.valueOf(a1.getTitle()).compareToIgnoreCase(String.valueOf(a2.getTitle()));
            }
        });
        for (Attribute attribute : list)
        {
            attributes.put(fqnOf(attribute), attribute);
        }
    }

    private void render()
    {
        FlowPanel panel = getDisplay().getGroups();
        panel.clear();
        for (int g = 0; g < groups.size(); g++)
        {
            final List<Row> group = groups.get(g);
            FlowPanel groupPanel = new FlowPanel();
            groupPanel.setStyleName("filterGroup");
            if (g > 0)
            {
                Label and = new Label(MESSAGES.and());
                and.setStyleName("filterAnd");
                panel.add(and);
            }
            for (int r = 0; r < group.size(); r++)
            {
                if (r > 0)
                {
                    groupPanel.add(new Label(MESSAGES.or()));
                }
                groupPanel.add(renderRow(group, group.get(r), g + "-" + r));
            }
            Anchor addOr = new Anchor(MESSAGES.addOr(), "javascript:;");
            addOr.ensureDebugId("filterAddOr-" + g);
            addOr.addClickHandler(new ClickHandler()
            {
                @Override
                public void onClick(ClickEvent event)
                {
                    group.add(new Row());
                    render();
                }
            });
            groupPanel.add(addOr);
            panel.add(groupPanel);
        }
        Anchor addAnd = new Anchor(MESSAGES.addAnd(), "javascript:;");
        addAnd.ensureDebugId("filterAddAnd");
        addAnd.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                List<Row> group = new ArrayList<Row>();
                group.add(new Row());
                groups.add(group);
                render();
            }
        });
        panel.add(addAnd);
    }

    private FlowPanel renderRow(final List<Row> group, final Row row, String id)
    {
        FlowPanel rowPanel = new FlowPanel();
        rowPanel.setStyleName("filterCondition");

        final ListBox attribute = new ListBox();
        attribute.addItem(COMMON_MESSAGES.notSelected(), "");
        for (Map.Entry<String, Attribute> e : attributes.entrySet())
        {
            attribute.addItem(e.getValue().getTitle(), e.getKey());
            if (e.getKey().equals(row.attributeFqn))
            {
                attribute.setSelectedIndex(attribute.getItemCount() - 1);
            }
        }
        attribute.ensureDebugId("filterAttr-" + id);
        attribute.addChangeHandler(new ChangeHandler()
        {
            @Override
            public void onChange(ChangeEvent event)
            {
                String value = attribute.getSelectedValue();
                row.attributeFqn = value == null || value.isEmpty() ? null : value;
                row.value = "";
                List<String> allowed = FilterConditions.editable(typeOf(row.attributeFqn));
                if (!allowed.contains(row.condition))
                {
                    row.condition = allowed.get(0);
                }
                render();
            }
        });

        final ListBox condition = new ListBox();
        final Widget value = FilterConditions.isLink(typeOf(row.attributeFqn)) ? linkValue(row) : textValue(row);
        List<String> allowed = FilterConditions.editable(typeOf(row.attributeFqn));
        for (String code : allowed)
        {
            condition.addItem(FilterConditions.title(code), code);
            if (code.equals(row.condition))
            {
                condition.setSelectedIndex(condition.getItemCount() - 1);
            }
        }
        if (row.condition != null && !allowed.contains(row.condition))
        {
            condition.addItem(FilterConditions.title(row.condition), row.condition);
            condition.setSelectedIndex(condition.getItemCount() - 1);
        }
        condition.ensureDebugId("filterCondition-" + id);
        condition.addChangeHandler(new ChangeHandler()
        {
            @Override
            public void onChange(ChangeEvent event)
            {
                row.condition = condition.getSelectedValue();
                value.setVisible(FilterConditions.needsValue(row.condition));
            }
        });

        value.setVisible(FilterConditions.needsValue(row.condition));
        value.ensureDebugId("filterValue-" + id);

        Anchor remove = new Anchor(MESSAGES.remove(), "javascript:;");
        remove.ensureDebugId("filterRemove-" + id);
        remove.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                group.remove(row);
                if (group.isEmpty())
                {
                    groups.remove(group);
                }
                render();
            }
        });

        row.error = new Label(MESSAGES.wrongCondition());
        row.error.setStyleName("propertyError");
        row.error.setVisible(false);

        rowPanel.add(attribute);
        rowPanel.add(condition);
        rowPanel.add(value);
        rowPanel.add(remove);
        rowPanel.add(row.error);
        return rowPanel;
    }

    private String typeOf(String attributeFqn)
    {
        Attribute attribute = attributeFqn == null ? null : attributes.get(attributeFqn);
        return attribute == null || attribute.getType() == null ? null : attribute.getType().getCode();
    }

    private ListFilterOrElement<?> toElement(Row row)
    {
        ListFilterOrElement<?> original = row.original;
        if (original != null && row.attributeFqn != null
                && row.attributeFqn.equals(fromElement(original).attributeFqn)
                && row.condition != null && row.condition.equals(original.getConditionCode())
                && row.value.equals(valueCode(original.getValue())))
        {
            ListFilterOrElement<Object> copy = new ListFilterOrElement<Object>();
            copy.getProperties().putAll(original.getProperties());
            copy.setValue(original.getValue());
            return copy;
        }
        ListFilterOrElement<Object> element = new ListFilterOrElement<Object>();
        element.setAttributeFqn(row.attributeFqn);
        element.setProperty(ListFilterOrElement.CONDITION_CODE, row.condition);
        if (typeOf(row.attributeFqn) != null)
        {
            element.setProperty(FilterConditions.ATTR_TYPE_CODE, typeOf(row.attributeFqn));
        }
        String value = row.value.trim();
        element.setValue(!FilterConditions.needsValue(row.condition) ? null
                : FilterConditions.isNumeric(row.condition) ? (Object)Long.valueOf(value) : value);
        return element;
    }
}
