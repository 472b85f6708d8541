// Stand-in for the platform: named caches, built on Guava's cache.
package ru.weldalix.core.server.cache;

public final class CacheBuilder
{
    private CacheBuilder()
    {
    }

    /** A Guava cache builder; the name only labels the cache in the platform's monitoring. */
    public static com.google.common.cache.CacheBuilder<Object, Object> newBuilder(String name)
    {
        return com.google.common.cache.CacheBuilder.newBuilder();
    }
}
