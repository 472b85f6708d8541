// Stand-in for the platform: builds server object filters from a client list filter.
package ru.weldalix.objectlist.shared.advlist.filtration;

import java.util.List;

import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.metainfo.shared.ui.ListFilter;

public interface ListFilterBuilder
{
    void setContext(ListFilterBuilderContext context);

    /**
     * One filter per AND element of the list filter (an OrFilter when it has several conditions);
     * the objects must match all of them.
     */
    List<IObjectFilter> build(ListFilter listFilter);
}
