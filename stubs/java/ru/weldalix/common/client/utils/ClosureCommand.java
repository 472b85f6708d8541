// Stand-in for the platform: a command bound to its parameter, run for one value.
package ru.weldalix.common.client.utils;

import com.google.gwt.resources.client.ImageResource;

public interface ClosureCommand
{
    void execute(Object value);

    /**
     * Icon of the command in table rows; null when it has none.
     */
    ImageResource getIcon();

    /**
     * Short code of the icon ("up", "delete", ...); null when it has none.
     */
    String getIconCode();

    boolean isPossible(Object value);
}
