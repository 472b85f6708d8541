package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.gwt.view.client.MultiSelectionModel;

import ru.weldalix.core.client.widgets.select.SelectItem;

/**
 * Фабрика ячеек для селектов переходов мобильных карточек
 *
 */
public interface SelectTransitionListCellFactory
{
    /**
     * Создает новую ячейку
     */
    public SelectTransitionListCell create(MultiSelectionModel<SelectItem> selectionModel);
}
