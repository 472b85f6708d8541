// Stand-in for the platform: the console's common texts (Russian).
package ru.weldalix.core.client.common;

import com.google.gwt.i18n.client.LocalizableResource;
import com.google.gwt.i18n.client.Messages;

@LocalizableResource.DefaultLocale("ru")
public interface CommonMessages extends Messages
{
    @DefaultMessage("Атрибут")
    String attribute();

    @DefaultMessage("атрибут")
    String attributeToLowerCase();

    @DefaultMessage("Назад: {0}")
    String back(String pageTitle);

    @DefaultMessage("Отмена")
    String cancel();

    @DefaultMessage("Изменить")
    String change();

    @DefaultMessage("Подтверждение удаления")
    String confirmDelete();

    @DefaultMessage("Вы действительно хотите удалить {0} «{1}»?")
    String confirmDeleteQuestion(String what, String title);

    @DefaultMessage("Удалить")
    String delete();

    @DefaultMessage("Редактировать")
    String edit();

    @DefaultMessage("Поле должно быть заполнено.")
    String mustNotBeEmpty();

    @DefaultMessage("Нет")
    String no();

    @DefaultMessage("[не указано]")
    String notSelected();

    @DefaultMessage("Сбросить")
    String reset();

    @DefaultMessage("Сохранить")
    String save();

    @DefaultMessage("Системные настройки")
    String systemSettings();

    @DefaultMessage("Да")
    String yes();
}
