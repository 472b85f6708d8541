package ru.weldalix.mobile.metainfoadmin.client;

import java.util.Map;

/**
 * Протокол доступа к названиям состояний классов
 */
public interface HasStateTitles
{
    /** Получить отображаемые названия для всех состояний классов */
    Map<String, String> getStateTitles();
}
