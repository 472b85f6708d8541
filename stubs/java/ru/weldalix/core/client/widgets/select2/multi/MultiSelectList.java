// Stand-in for the platform: a list of items of type T with check marks, choosing several of them.
package ru.weldalix.core.client.widgets.select2.multi;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.cellview.client.CellList;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.view.client.MultiSelectionModel;
import com.google.gwt.view.client.SelectionChangeEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import ru.weldalix.core.client.widgets.properties.ValueWidget;
import ru.weldalix.core.client.widgets.select.SelectItem;
import ru.weldalix.core.client.widgets.select.selmodel.multi.MultiSelectListCell;
import ru.weldalix.core.client.widgets.select2.extractor.SelectListCodeExtractor;
import ru.weldalix.core.client.widgets.select2.extractor.SelectListTitleExtractor;

/**
 * Items are told apart by their codes. The value is a new list of the selected items in item
 * order, never null. {@link #bind()} builds the list; items may be added before or after it.
 */
public class MultiSelectList<T> extends Composite implements ValueWidget<Collection<T>>
{
    private final SimplePanel holder = new SimplePanel();
    private final MultiSelectionModel<SelectItem> selectionModel =
            new MultiSelectionModel<SelectItem>(SelectItem.KEY_PROVIDER);
    private final List<T> items = new ArrayList<T>();
    private SelectListCodeExtractor<T> codeExtractor;
    private SelectListTitleExtractor<T> titleExtractor;
    private MultiSelectListCell cell;
    private CellList<SelectItem> list;
    private boolean enabled = true;
    /**
     * The value last reported, so that selection changes made by setValue are not reported again.
     */
    private Collection<T> reported = new ArrayList<T>();

    @Inject
    public MultiSelectList(SelectListCodeExtractor<T> codeExtractor, SelectListTitleExtractor<T> titleExtractor)
    {
        this.codeExtractor = codeExtractor;
        this.titleExtractor = titleExtractor;
        initWidget(holder);
        holder.setStyleName("multiSelectList");
        selectionModel.addSelectionChangeHandler(new SelectionChangeEvent.Handler()
        {
            @Override
            public void onSelectionChange(SelectionChangeEvent event)
            {
                Collection<T> value = getValue();
                if (!value.equals(reported))
                {
                    reported = value;
                    ValueChangeEvent.fire(MultiSelectList.this, value);
                }
            }
        });
    }

    public void addItem(T item)
    {
        items.add(item);
        redraw();
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Collection<T>> handler)
    {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    public void bind()
    {
        list = new CellList<SelectItem>(cell == null ? new MultiSelectListCell(selectionModel) : cell,
                SelectItem.KEY_PROVIDER);
        list.setPageSize(Integer.MAX_VALUE);
        list.setSelectionModel(selectionModel);
        holder.setWidget(list);
        redraw();
    }

    public T getItem(int index)
    {
        return items.get(index);
    }

    public int getItemCount()
    {
        return items.size();
    }

    public MultiSelectionModel<SelectItem> getSelectionModel()
    {
        return selectionModel;
    }

    @Override
    public Collection<T> getValue()
    {
        ArrayList<T> value = new ArrayList<T>();
        for (T item : items)
        {
            if (selectionModel.isSelected(toSelectItem(item)))
            {
                value.add(item);
            }
        }
        return value;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setCell(MultiSelectListCell cell)
    {
        this.cell = cell;
    }

    public void setCodeExtractor(SelectListCodeExtractor<T> codeExtractor)
    {
        this.codeExtractor = codeExtractor;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setTitleExtractor(SelectListTitleExtractor<T> titleExtractor)
    {
        this.titleExtractor = titleExtractor;
    }

    @Override
    public void setValue(Collection<T> value)
    {
        setValue(value, false);
    }

    @Override
    public void setValue(Collection<T> value, boolean fireEvents)
    {
        Collection<T> old = getValue();
        selectionModel.clear();
        if (value != null)
        {
            for (T item : value)
            {
                selectionModel.setSelected(toSelectItem(item), true);
            }
        }
        redraw();
        reported = getValue();
        if (fireEvents)
        {
            ValueChangeEvent.fireIfNotEqual(this, old, reported);
        }
    }

    private void redraw()
    {
        if (list == null)
        {
            return;
        }
        List<SelectItem> rows = new ArrayList<SelectItem>();
        for (T item : items)
        {
            rows.add(toSelectItem(item));
        }
        list.setRowData(0, rows);
        list.setRowCount(rows.size());
        list.redraw();
    }

    private SelectItem toSelectItem(T item)
    {
        return new SelectItem(codeExtractor.apply(item), titleExtractor.apply(item));
    }
}
