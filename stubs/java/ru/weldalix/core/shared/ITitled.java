// Stand-in for the platform: an object with a title.
package ru.weldalix.core.shared;

public interface ITitled
{
    String getTitle();
}
