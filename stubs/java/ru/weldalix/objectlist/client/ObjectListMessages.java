// Stand-in for the platform: texts of the object list's filter and sort editors (Russian).
package ru.weldalix.objectlist.client;

import com.google.gwt.i18n.client.LocalizableResource;
import com.google.gwt.i18n.client.Messages;

@LocalizableResource.DefaultLocale("ru")
public interface ObjectListMessages extends Messages
{
    @DefaultMessage("Добавить")
    String add();

    @DefaultMessage("Добавить условие «И»")
    String addAnd();

    @DefaultMessage("Добавить условие «ИЛИ»")
    String addOr();

    @DefaultMessage("и")
    String and();

    @DefaultMessage("по возрастанию")
    String ascending();

    @DefaultMessage("Очистить")
    String clear();

    @DefaultMessage("содержит")
    String conditionContains();

    @DefaultMessage("больше")
    String conditionGreater();

    @DefaultMessage("за последние (дней)")
    String conditionLastN();

    @DefaultMessage("меньше")
    String conditionLess();

    @DefaultMessage("не содержит")
    String conditionNotContains();

    @DefaultMessage("не пусто")
    String conditionNotNull();

    @DefaultMessage("пусто")
    String conditionNull();

    @DefaultMessage("по убыванию")
    String descending();

    @DefaultMessage("Фильтрация не настроена")
    String noFiltration();

    @DefaultMessage("Сортировка не настроена")
    String noSort();

    @DefaultMessage("или")
    String or();

    @DefaultMessage("Удалить")
    String remove();

    @DefaultMessage("Выберите атрибут и условие и укажите значение.")
    String wrongCondition();
}
