package ru.weldalix.mobile.mapping;

import java.util.List;
import java.util.Map;

import ru.weldalix.core.server.comment.Comment;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * Маппер для преобразования объектов в json-представление для rest-сервиса
 */
public interface JsonObjectMapper
{
    /**
     * Each comment becomes one array element in list order; a null author is shown as the
     * superuser, with an empty author UUID.
     */
    String toJsonComments(List<? extends Comment> comments);
    /**
     * Each file becomes one array element in list order, carrying its size and the getTime() value
     * of its creation date.
     */
    String toJsonFiles(List<? extends File> files);

    /**
     * обычный маппинг объекта на представление по полям
     */
    String toJson(IUUIDIdentifiable object, ObjectCard card);

    /**
     * маппинг списка объектов
     */
    String toJson(List<? extends IUUIDIdentifiable> list, MobileList cardui);

    /**
     * Подготовка возможных значений классов bo
     * @param classFqn fqn класса, в котором атрибуты
     * @param values карта, где ключ - код атрибута класса, а значение - список возможных значений этого атрибута
     */
    String toJsonPossibleValues(ClassFqn classFqn, Map<String, List<? extends Object>> values);
}
