// Stand-in for the platform: a client module of the admin console, started once by the host.
package ru.weldalix.core.client;

import ru.weldalix.core.shared.utils.ReadyState;

/**
 * A module contributes places, activities and settings entries to the admin console.
 */
public interface Module
{
    /**
     * Code of the module, the same as the installed module code on the server.
     */
    String getCode();

    /**
     * Called by the host once, after the injector is built.
     */
    void init(ReadyState readyState);
}
