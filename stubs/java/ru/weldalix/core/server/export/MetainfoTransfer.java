// Stand-in for the platform: a part of the metainfo that goes into export and comes back on import.
package ru.weldalix.core.server.export;

public interface MetainfoTransfer<T>
{
    T exportObject(String code);

    Class<T> getValueClass();

    boolean hasExportObject();

    void importObject(T object);
}
