// Stand-in for the platform: the editor of a list sort.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.sort;

import ru.weldalix.core.client.mvp.Display;

public interface ListSortDisplay extends Display
{
    void startProcessing();

    void stopProcessing();
}
