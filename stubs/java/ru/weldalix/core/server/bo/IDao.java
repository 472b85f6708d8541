// Stand-in for the platform: data access for the objects of one class.
package ru.weldalix.core.server.bo;

import java.util.List;

import ru.weldalix.core.shared.criteria.DtoCriteria;

public interface IDao<T>
{
    /** The objects of the criteria's class (or case) that match its filters, sorted and paged. */
    List<T> list(DtoCriteria criteria);
}
