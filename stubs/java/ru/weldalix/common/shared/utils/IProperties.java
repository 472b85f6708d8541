// Stand-in for the platform: read access to a set of named values.
package ru.weldalix.common.shared.utils;

public interface IProperties
{
    /** No properties; cannot be changed. */
    IProperties EMPTY = new MapProperties(true);

    <T> T getProperty(String name);
}
