// Stand-in for the platform: builds server object filters from the conditions of a client list filter.
package ru.weldalix.objectlist.shared.advlist.filtration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.filters.BackLinkFilter;
import ru.weldalix.core.shared.filters.ContainsFilter;
import ru.weldalix.core.shared.filters.DateIntervalFilter;
import ru.weldalix.core.shared.filters.FileFilter;
import ru.weldalix.core.shared.filters.Filters;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.core.shared.filters.InequalityFilter;
import ru.weldalix.core.shared.filters.LastNDaysFilter;
import ru.weldalix.core.shared.filters.NotFilter;
import ru.weldalix.core.shared.filters.ParentFilter;
import ru.weldalix.core.shared.filters.SimpleFilter;
import ru.weldalix.core.shared.filters.SimpleInFilter;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListFilterAndElement;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;

/**
 * Each condition (attribute, "conditionCode", "attrTypeCode" and the value given by the context's
 * extractor) becomes one filter named by the attribute code:
 * <ul>
 * <li>null / notNull: SimpleFilter(code, null), or its NotFilter;</li>
 * <li>contains / notContains: by type: a link (object, catalogItem) a SimpleFilter on its UUID,
 * "parent" a ParentFilter on the parent's UUID, a link set or any collection a SimpleInFilter,
 * back links a BackLinkFilter, a file a FileFilter (value false: negated), text a ContainsFilter,
 * anything else a SimpleFilter; notContains negates it (a BackLinkFilter with contains false);</li>
 * <li>fromTo: DateIntervalFilter over [from, to]; greater / less: InequalityFilter; lastN:
 * LastNDaysFilter;</li>
 * <li>timers: timerStatusContains / timerStatusNotContains a SimpleInFilter on "code.statusCode";
 * backTimerDeadLineContains / backTimerDeadLineFromTo a SimpleFilter / DateIntervalFilter on
 * "code.deadLineTime".</li>
 * </ul>
 */
public class ListFilterBuilderImpl implements ListFilterBuilder
{
    private static final String STATUS_CODE = ".statusCode";
    private static final String DEADLINE = ".deadLineTime";

    private ListFilterBuilderContext context;

    @Override
    public void setContext(ListFilterBuilderContext context)
    {
        this.context = context;
    }

    @Override
    public List<IObjectFilter> build(ListFilter listFilter)
    {
        List<IObjectFilter> result = new ArrayList<IObjectFilter>();
        if (listFilter == null || !context.getIsLicensedPredicate().apply(null))
        {
            return result;
        }
        for (ListFilterAndElement andElement : listFilter.getElements())
        {
            List<IObjectFilter> orFilters = new ArrayList<IObjectFilter>();
            for (ListFilterOrElement<?> orElement : andElement.getElements())
            {
                IObjectFilter filter = build(orElement);
                if (filter != null)
                {
                    orFilters.add(filter);
                }
            }
            if (!orFilters.isEmpty())
            {
                result.add(Filters.or(orFilters));
            }
        }
        return result;
    }

    private IObjectFilter build(ListFilterOrElement<?> element)
    {
        String code = AttributeFqn.getCode(element.getAttributeFqn());
        String condition = element.getConditionCode();
        if (code == null || condition == null)
        {
            if (context.noFilterAllowed())
            {
                return null;
            }
            throw new FxException("The filter condition is not set for the attribute " + code, true);
        }
        List<String> allowed = context.getAttributeCodes();
        if (allowed != null && !allowed.contains(code))
        {
            throw new FxException("The attribute " + code + " cannot be used in the filter", true);
        }
        String type = element.getProperty("attrTypeCode");
        Serializable value = (Serializable)context.getValueExtrator().extract(element);
        switch (condition)
        {
            case "null":
                return new SimpleFilter<Serializable>(code, null);
            case "notNull":
                return new NotFilter(new SimpleFilter<Serializable>(code, null));
            case "contains":
                return contains(code, type, value);
            case "notContains":
                return "backBOLinks".equals(type) ? new BackLinkFilter(code, toUuids(value), false)
                        : new NotFilter(contains(code, type, value));
            case "fromTo":
                return dateInterval(code, value);
            case "greater":
                return new InequalityFilter(code, InequalityFilter.SIGN.GREATER, value);
            case "less":
                return new InequalityFilter(code, InequalityFilter.SIGN.LESS, value);
            case "lastN":
                return new LastNDaysFilter(code, value == null ? 0 : ((Number)value).intValue());
            case "timerStatusContains":
                return new SimpleInFilter<Serializable>(code + STATUS_CODE, toValues(value));
            case "timerStatusNotContains":
                return new NotFilter(new SimpleInFilter<Serializable>(code + STATUS_CODE, toValues(value)));
            case "backTimerDeadLineContains":
                return new SimpleFilter<Serializable>(code + DEADLINE, value);
            case "backTimerDeadLineFromTo":
                return dateInterval(code + DEADLINE, value);
            default:
                throw new FxException("Unknown filter condition: " + condition, true);
        }
    }

    private IObjectFilter contains(String code, String type, Serializable value)
    {
        if ("parent".equals(code))
        {
            return new ParentFilter(new SimpleFilter<String>("UUID", toUuid(value)));
        }
        if ("backBOLinks".equals(type))
        {
            return new BackLinkFilter(code, toUuids(value), true);
        }
        if ("file".equals(type))
        {
            FileFilter hasFile = new FileFilter(code);
            return Boolean.FALSE.equals(value) ? new NotFilter(hasFile) : hasFile;
        }
        if (value instanceof Collection)
        {
            return new SimpleInFilter<Serializable>(code, toValues(value));
        }
        if ("string".equals(type) || "text".equals(type) || "richtext".equals(type))
        {
            return new ContainsFilter(code, value);
        }
        return new SimpleFilter<Serializable>(code, toValue(value));
    }

    private static DateIntervalFilter dateInterval(String name, Object value)
    {
        List<?> bounds = value instanceof List ? (List<?>)value : new ArrayList<Object>();
        Date from = bounds.size() > 0 ? (Date)bounds.get(0) : null;
        Date to = bounds.size() > 1 ? (Date)bounds.get(1) : null;
        return new DateIntervalFilter(name, from, to);
    }

    /** Objects become their UUID, fqns their string form; other values stay. */
    private static Serializable toValue(Object value)
    {
        if (value instanceof IUUIDIdentifiable)
        {
            return ((IUUIDIdentifiable)value).getUUID();
        }
        if (value instanceof ClassFqn)
        {
            return value.toString();
        }
        return (Serializable)value;
    }

    private static List<Serializable> toValues(Object value)
    {
        List<Serializable> values = new ArrayList<Serializable>();
        if (value instanceof Collection)
        {
            for (Object item : (Collection<?>)value)
            {
                values.add(toValue(item));
            }
        }
        else if (value != null)
        {
            values.add(toValue(value));
        }
        return values;
    }

    private static String toUuid(Object value)
    {
        Object uuid = toValue(value);
        return uuid == null ? null : uuid.toString();
    }

    private static List<String> toUuids(Object value)
    {
        List<String> uuids = new ArrayList<String>();
        for (Object item : toValues(value))
        {
            uuids.add(String.valueOf(item));
        }
        return uuids;
    }
}
