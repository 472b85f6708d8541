// Stand-in for the platform: loads any object by its uuid, choosing the storage by the uuid's prefix.
package ru.weldalix.core.server.objectloader;

public interface IPrefixObjectLoaderService
{
    /** The object; refuses an unknown uuid with PrefixObjectLoaderException. */
    <T> T get(String uuid);
}
