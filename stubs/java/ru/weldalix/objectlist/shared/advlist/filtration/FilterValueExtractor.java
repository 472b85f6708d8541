// Stand-in for the platform: turns the value of a client filter condition into a server value.
package ru.weldalix.objectlist.shared.advlist.filtration;

import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;

public interface FilterValueExtractor
{
    Object extract(ListFilterOrElement<?> element);
}
