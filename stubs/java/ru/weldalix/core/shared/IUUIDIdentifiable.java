// Stand-in for the platform: an object identified by its UUID.
package ru.weldalix.core.shared;

public interface IUUIDIdentifiable
{
    String getUUID();
}
