// Stand-in for the platform: runs a DtoCriteria (filters, orders, page) over the host's objects.
package ru.weldalix.host.bo;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.criteria.DtoCriteria;
import ru.weldalix.core.shared.criteria.Order;
import ru.weldalix.core.shared.filters.AndFilter;
import ru.weldalix.core.shared.filters.BackLinkFilter;
import ru.weldalix.core.shared.filters.ContainsFilter;
import ru.weldalix.core.shared.filters.DateIntervalFilter;
import ru.weldalix.core.shared.filters.FileFilter;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.core.shared.filters.InAttributesChainFilter;
import ru.weldalix.core.shared.filters.InequalityFilter;
import ru.weldalix.core.shared.filters.LastNDaysFilter;
import ru.weldalix.core.shared.filters.NotFilter;
import ru.weldalix.core.shared.filters.OrFilter;
import ru.weldalix.core.shared.filters.ParentFilter;
import ru.weldalix.core.shared.filters.SimpleFilter;
import ru.weldalix.core.shared.filters.SimpleInFilter;
import ru.weldalix.core.shared.filters.StateTitleFilter;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.AttributeType;
import ru.weldalix.metainfo.shared.elements.wf.State;

/**
 * Filters compare stored values (links by uuid, see {@link HostValues}); "UUID" and "metaClass"
 * name the object's uuid and fqn. Orders compare numbers, dates and texts (links by the linked
 * object's title, uuids by their number).
 */
public class HostQuery
{
    private final DaoFactory daoFactory;
    private final MetainfoService metainfoService;

    public HostQuery(DaoFactory daoFactory, MetainfoService metainfoService)
    {
        this.daoFactory = daoFactory;
        this.metainfoService = metainfoService;
    }

    public List<HostObject> run(Collection<HostObject> objects, DtoCriteria criteria)
    {
        List<HostObject> result = new ArrayList<>();
        for (HostObject object : objects)
        {
            if (matchesAll(object, criteria.getFilters()))
            {
                result.add(object);
            }
        }
        Comparator<HostObject> comparator = null;
        for (final Order order : criteria.getOrders())
        {
            Comparator<HostObject> next = new Comparator<HostObject>()
            {
                @Override
                public int compare(HostObject o1, HostObject o2)
                {
                    int result = compareValues(sortKey(o1, order.getCode()), sortKey(o2, order.getCode()));
                    return order.isAscending() ? result : -result;
                }
            };
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        if (comparator != null)
        {
            Collections.sort(result, comparator);
        }
        int from = Math.min(Math.max(0, criteria.getFirstResult()), result.size());
        int to = criteria.getMaxResults() > 0 ? Math.min(result.size(), from + criteria.getMaxResults())
                : result.size();
        return new ArrayList<>(result.subList(from, to));
    }

    public boolean matches(HostObject object, IObjectFilter filter)
    {
        if (filter instanceof AndFilter)
        {
            return matchesAll(object, ((AndFilter)filter).getFilters());
        }
        if (filter instanceof OrFilter)
        {
            for (IObjectFilter sub : ((OrFilter)filter).getFilters())
            {
                if (matches(object, sub))
                {
                    return true;
                }
            }
            return ((OrFilter)filter).getFilters().isEmpty();
        }
        if (filter instanceof NotFilter)
        {
            return !matches(object, ((NotFilter)filter).getFilter());
        }
        if (filter instanceof StateTitleFilter)
        {
            return matchesStateTitle(object, ((StateTitleFilter)filter).getStateTitle());
        }
        if (filter instanceof SimpleFilter)
        {
            SimpleFilter<?> simple = (SimpleFilter<?>)filter;
            Object value = value(object, simple.name);
            return simple.value == null ? isEmpty(value) : valueEquals(value, simple.value);
        }
        if (filter instanceof SimpleInFilter)
        {
            Object value = value(object, ((SimpleInFilter<?>)filter).name);
            for (Object expected : ((SimpleInFilter<?>)filter).value)
            {
                if (valueEquals(value, expected))
                {
                    return true;
                }
            }
            return false;
        }
        if (filter instanceof ContainsFilter)
        {
            return contains(value(object, ((ContainsFilter)filter).name), ((ContainsFilter)filter).value.instance);
        }
        if (filter instanceof InequalityFilter)
        {
            InequalityFilter inequality = (InequalityFilter)filter;
            Object value = value(object, inequality.name);
            if (isEmpty(value) || inequality.value.instance == null)
            {
                return false;
            }
            int result = compareValues(value, inequality.value.instance);
            return inequality.sign == InequalityFilter.SIGN.GREATER ? result > 0 : result < 0;
        }
        if (filter instanceof LastNDaysFilter)
        {
            LocalDate first = LocalDate.now().minusDays(Math.max(0, ((LastNDaysFilter)filter).days - 1));
            return inInterval(value(object, ((LastNDaysFilter)filter).name),
                    Date.from(first.atStartOfDay(ZoneId.systemDefault()).toInstant()), new Date());
        }
        if (filter instanceof DateIntervalFilter)
        {
            DateIntervalFilter interval = (DateIntervalFilter)filter;
            return inInterval(value(object, interval.name), interval.getSdate(), interval.getEdate());
        }
        if (filter instanceof FileFilter)
        {
            return !isEmpty(value(object, ((FileFilter)filter).name));
        }
        if (filter instanceof BackLinkFilter)
        {
            return matchesBackLinks(object, (BackLinkFilter)filter);
        }
        if (filter instanceof ParentFilter)
        {
            return matchesParent(object, ((ParentFilter)filter).childrenFilters);
        }
        if (filter instanceof InAttributesChainFilter)
        {
            return matchesChain(object, (InAttributesChainFilter)filter);
        }
        throw new FxException("Filter not supported by the host: " + filter);
    }

    private boolean matchesAll(HostObject object, Collection<? extends IObjectFilter> filters)
    {
        for (IObjectFilter filter : filters)
        {
            if (!matches(object, filter))
            {
                return false;
            }
        }
        return true;
    }

    /** The stored value of the filter name: a code, "fqn@code" or "code.subField" (the sub-field is ignored). */
    private static Object value(HostObject object, String name)
    {
        String code = name.contains("@") ? name.substring(name.indexOf('@') + 1) : name;
        code = code.contains(".") ? code.substring(0, code.indexOf('.')) : code;
        if ("UUID".equals(code))
        {
            return object.getUUID();
        }
        if ("metaClass".equals(code))
        {
            return object.getMetaClass().toString();
        }
        return object.getValue(code);
    }

    private boolean matchesStateTitle(HostObject object, String title)
    {
        Object code = object.getValue("state");
        if (code == null || !metainfoService.getMetaClass(object.getMetaClass()).isHasWorkflow())
        {
            return false;
        }
        State state = metainfoService.getMetaClass(object.getMetaClass()).getWorkflow().getState(code.toString());
        return state != null && state.getTitle() != null && state.getTitle().equalsIgnoreCase(title);
    }

    private boolean matchesBackLinks(HostObject object, BackLinkFilter filter)
    {
        Collection<String> linking = linked(object, filter.name);
        boolean any = !Collections.disjoint(linking, filter.dtObjects);
        return filter.contains == any;
    }

    private boolean matchesParent(HostObject object, List<IObjectFilter> parentFilters)
    {
        Object parentUuid = object.getValue("parent");
        HostObject parent = parentUuid == null ? null : daoFactory.getObject(parentUuid.toString());
        if (parent == null)
        {
            return !parentFilters.isEmpty() && parentFilters.get(0) instanceof SimpleFilter
                    && ((SimpleFilter<?>)parentFilters.get(0)).value == null;
        }
        return matchesAll(parent, parentFilters);
    }

    /**
     * The chain is a path of link attributes from the class of its first step (the console builds
     * it from the Employee class) to the listed class. Not reversed: the walk starts at the eqUuid
     * object and the object matches when the walk reaches it; reversed: the walk starts at the
     * object and must reach the eqUuid object. An empty chain matches the eqUuid object only.
     */
    private boolean matchesChain(HostObject object, InAttributesChainFilter filter)
    {
        String start = filter.isReversed() ? object.getUUID() : filter.getEqUuid();
        String target = filter.isReversed() ? filter.getEqUuid() : object.getUUID();
        Set<String> reached = Collections.singleton(start);
        for (AttrReference step : filter.getAttrsChain())
        {
            Set<String> next = new HashSet<>();
            for (String uuid : reached)
            {
                HostObject holder = uuid == null ? null : daoFactory.getObject(uuid);
                if (holder != null)
                {
                    next.addAll(linked(holder, step.getAttrCode()));
                }
            }
            reached = next;
        }
        return reached.contains(target);
    }

    /**
     * The uuids the object's attribute ("code" or "fqn@code") links to; for a back link, those of
     * the objects whose linking attribute holds the object.
     */
    private Collection<String> linked(HostObject holder, String name)
    {
        String code = name.substring(name.indexOf('@') + 1);
        Attribute attribute = metainfoService.getMetaClass(holder.getMetaClass()).getAttribute(code);
        String linkAttr = attribute == null ? null
                : (String)attribute.getType().getProperty(AttributeType.BACK_LINK_ATTR);
        if (linkAttr == null)
        {
            return uuids(holder.getValue(code));
        }
        List<String> result = new ArrayList<>();
        AttributeFqn linking = AttributeFqn.parse(linkAttr);
        for (HostObject candidate : daoFactory.getObjects(linking.getClassFqn()))
        {
            if (uuids(candidate.getValue(linking.getCode())).contains(holder.getUUID()))
            {
                result.add(candidate.getUUID());
            }
        }
        return result;
    }

    private static Collection<String> uuids(Object stored)
    {
        List<String> result = new ArrayList<>();
        if (stored instanceof Collection)
        {
            for (Object element : (Collection<?>)stored)
            {
                result.add(String.valueOf(element));
            }
        }
        else if (stored != null)
        {
            result.add(stored.toString());
        }
        return result;
    }

    private static boolean isEmpty(Object value)
    {
        return value == null || value instanceof Collection && ((Collection<?>)value).isEmpty()
                || value instanceof String && ((String)value).isEmpty();
    }

    private static boolean valueEquals(Object stored, Object expected)
    {
        if (stored instanceof Collection)
        {
            for (Object element : (Collection<?>)stored)
            {
                if (valueEquals(element, expected))
                {
                    return true;
                }
            }
            return false;
        }
        return stored != null && compareValues(stored, expected) == 0;
    }

    private static boolean contains(Object stored, Object expected)
    {
        if (stored instanceof String && normalize(expected) instanceof String)
        {
            return ((String)stored).toLowerCase().contains(((String)normalize(expected)).toLowerCase());
        }
        return valueEquals(stored, expected);
    }

    private static boolean inInterval(Object value, Date from, Date to)
    {
        if (!(value instanceof Date))
        {
            return false;
        }
        Date date = (Date)value;
        return (from == null || !date.before(from)) && (to == null || !date.after(to));
    }

    /** Links, fqns and enums compare by their uuid or string form. */
    private static Object normalize(Object value)
    {
        if (value instanceof IUUIDIdentifiable)
        {
            return ((IUUIDIdentifiable)value).getUUID();
        }
        if (value instanceof ClassFqn || value instanceof Enum || value instanceof Boolean)
        {
            return value.toString();
        }
        return value;
    }

    private Object sortKey(HostObject object, String code)
    {
        Object value = value(object, code);
        if (value instanceof String && ((String)value).contains("$") && !"UUID".equals(code))
        {
            HostObject linked = daoFactory.getObject((String)value);
            return linked == null ? value : linked.getTitle();
        }
        return value;
    }

    /** Nulls first; numbers by value; dates by time; uuids "class$n" by n; other values by text. */
    private static int compareValues(Object a, Object b)
    {
        Object left = normalize(a);
        Object right = normalize(b);
        if (left == null || right == null)
        {
            return left == null ? right == null ? 0 : -1 : 1;
        }
        if (left instanceof Number && right instanceof Number)
        {
            return Double.compare(((Number)left).doubleValue(), ((Number)right).doubleValue());
        }
        if (left instanceof Date && right instanceof Date)
        {
            return ((Date)left).compareTo((Date)right);
        }
        String l = left.toString();
        String r = right.toString();
        if (l.matches("[^$]+\\$\\d+") && r.matches("[^$]+\\$\\d+")
                && l.substring(0, l.indexOf('$')).equals(r.substring(0, r.indexOf('$'))))
        {
            return Long.compare(Long.parseLong(l.substring(l.indexOf('$') + 1)),
                    Long.parseLong(r.substring(r.indexOf('$') + 1)));
        }
        if (left instanceof Number || right instanceof Number)
        {
            return l.equals(r) ? 0 : l.compareTo(r);
        }
        return l.compareToIgnoreCase(r) != 0 ? l.compareToIgnoreCase(r) : l.compareTo(r);
    }
}
