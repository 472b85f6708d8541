/*
 * Renders one checkbox row in a transition multi-select list, inserting the item title as markup
 * rather than as escaped text.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.gwt.safecss.shared.SafeStylesBuilder;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.safehtml.shared.SafeUri;
import com.google.gwt.view.client.MultiSelectionModel;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.widgets.select.SelectItem;
import ru.weldalix.core.client.widgets.select.selmodel.multi.MultiSelectListCell;

/**
 * Ячейка переходов
 */
public class SelectTransitionListCell extends MultiSelectListCell
{
    /**
     * Конструктор
     */
    @Inject
    public SelectTransitionListCell(@Assisted MultiSelectionModel<SelectItem> selectionModel)
    {
        super(selectionModel);
    }

    /**
     * Позволяет сформировать представление содержимого ячейки с поддержкой безопасного HTML
     */
    @Override
    protected SafeHtml getSelectableSafeHtml(String valueTitle, SafeUri checkBoxSrc, SafeStylesBuilder styleBuilder, String valueCode)
    {
        // The title is wrapped as a constant without escaping, so transition titles built as HTML
        // keep their markup; the remaining arguments pass styles, the checkbox image and the value
        // code to the shared template.
        SafeHtml html = SafeHtmlUtils.fromSafeConstant(valueTitle);
        return templates.htmlCellWithCheckBox(html, checkBoxSrc, styleBuilder.toSafeStyles(),
                resources.additional().multiselectCheckBox(), selectResources.cellListStyle().defaultSettings(), valueCode);
    }
}
