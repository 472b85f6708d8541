package ru.weldalix.mobile.metainfoadmin.client;

import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;

/**
 * Протокол доступа к информации интерфейса мобильного приложения
 */
public interface HasInterfaceInfo extends HasStateTitles
{
    /**
     * Получить информацию по стандартным полям списка, состояниям и визуальной
     * репрезентации классов.
     *
     * @return данные интерфейса приложения.
     */
    InterfaceInfo getInterfaceInfo();
}
