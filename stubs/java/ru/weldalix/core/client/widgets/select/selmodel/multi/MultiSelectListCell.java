// Stand-in for the platform: an item of a multi-select list with a check mark; a click toggles it.
package ru.weldalix.core.client.widgets.select.selmodel.multi;

import com.google.gwt.cell.client.ValueUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.BrowserEvents;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.safecss.shared.SafeStylesBuilder;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.safehtml.shared.SafeUri;
import com.google.gwt.view.client.MultiSelectionModel;

import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.core.client.widgets.select.SelectItem;
import ru.weldalix.core.client.widgets.select.SelectListResources;
import ru.weldalix.core.client.widgets.select.SelectListTemplates;
import ru.weldalix.core.client.widgets.select.popup.PopupListSelectCell;

public class MultiSelectListCell extends PopupListSelectCell
{
    protected final SelectListTemplates templates = GWT.create(SelectListTemplates.class);
    protected final WidgetResources resources = WidgetResources.INSTANCE;
    protected final SelectListResources selectResources = GWT.create(SelectListResources.class);
    private final MultiSelectionModel<SelectItem> selectionModel;

    public MultiSelectListCell(MultiSelectionModel<SelectItem> selectionModel)
    {
        super(BrowserEvents.CLICK);
        this.selectionModel = selectionModel;
        selectResources.cellListStyle().ensureInjected();
        resources.additional().ensureInjected();
    }

    /**
     * The cell toggles the selection itself, so the list's default selection manager keeps out.
     */
    @Override
    public boolean handlesSelection()
    {
        return true;
    }

    @Override
    public void onBrowserEvent(Context context, Element parent, SelectItem value, NativeEvent event,
            ValueUpdater<SelectItem> valueUpdater)
    {
        if (value != null && BrowserEvents.CLICK.equals(event.getType()))
        {
            selectionModel.setSelected(value, !selectionModel.isSelected(value));
        }
    }

    @Override
    public void render(Context context, SelectItem value, SafeHtmlBuilder sb)
    {
        if (value == null)
        {
            return;
        }
        SafeUri checkBox = selectionModel.isSelected(value) ? resources.gIconOk().getSafeUri()
                : resources.gIconBlank().getSafeUri();
        sb.append(getSelectableSafeHtml(value.getTitle(), checkBox, new SafeStylesBuilder(), value.getCode()));
    }

    protected SafeHtml getSelectableSafeHtml(String valueTitle, SafeUri checkBoxSrc, SafeStylesBuilder styleBuilder,
            String valueCode)
    {
        return templates.htmlCellWithCheckBox(SafeHtmlUtils.fromString(valueTitle), checkBoxSrc,
                styleBuilder.toSafeStyles(), resources.additional().multiselectCheckBox(),
                selectResources.cellListStyle().defaultSettings(), valueCode);
    }
}
