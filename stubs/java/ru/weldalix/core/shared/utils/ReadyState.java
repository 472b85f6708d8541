// Stand-in for the platform: the ready state a module start gets (the module here only passes it on).
package ru.weldalix.core.shared.utils;

public class ReadyState
{
    private final Object source;

    public ReadyState(Object source)
    {
        this.source = source;
    }
}
