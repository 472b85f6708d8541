// Stand-in for the platform: an object with a code.
package ru.weldalix.core.shared;

public interface HasCode
{
    String getCode();
}
