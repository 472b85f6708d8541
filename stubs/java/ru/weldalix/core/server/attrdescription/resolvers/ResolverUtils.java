// Stand-in for the platform: converts attribute values between their stored (raw) and typed forms.
package ru.weldalix.core.server.attrdescription.resolvers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.common.shared.utils.DateTimeInterval;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.attrdescription.WrapperOptions;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.shared.AggregateContainer;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.dto.SimpleTreeDtObject;
import ru.weldalix.host.bo.HostObject;
import ru.weldalix.host.bo.HostValues;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Typed forms: caseList: a list of ClassFqn; aggregate/responsible: an AggregateContainer (stored
 * as "ouOrTeamUuid" or "ouOrTeamUuid:employeeUuid"); date/dateTime: Date; dtInterval:
 * DateTimeInterval; integer: Long; double: Double; bool: Boolean; others unchanged.
 */
@Component
public class ResolverUtils
{
    @Inject
    private DaoFactory daoFactory;

    public Object resolv(ResolverContext context)
    {
        Object value = context.getValue();
        if (value == null)
        {
            return null;
        }
        String type = context.getAttribute().getType().getCode();
        switch (type)
        {
            case "caseList":
                List<ClassFqn> fqns = new ArrayList<>();
                for (Object element : value instanceof Collection ? (Collection<?>)value : Arrays.asList(value))
                {
                    fqns.add(element instanceof ClassFqn ? (ClassFqn)element : ClassFqn.parse(element.toString()));
                }
                return fqns;
            case "aggregate":
            case "responsible":
                return value instanceof AggregateContainer ? value : toContainer(value.toString());
            case "date":
            case "dateTime":
                return value instanceof Date ? value : HostValues.parseDate(value.toString());
            default:
                return value instanceof String ? HostValues.fromString((String)value, context.getAttribute()) : value;
        }
    }

    /** The value in its stored form of the given type (String: "length UNIT", "ouOrTeam:employee", text). */
    public <T> T unwrap(Object value, Class<T> type, WrapperOptions options)
    {
        if (value == null)
        {
            return null;
        }
        Object result = value;
        if (value instanceof DateTimeInterval)
        {
            DateTimeInterval interval = (DateTimeInterval)value;
            result = interval.getLength() + " " + interval.getInterval();
        }
        else if (value instanceof SimpleTreeDtObject)
        {
            SimpleTreeDtObject tree = (SimpleTreeDtObject)value;
            result = tree.getParent() == null ? tree.getUUID() : tree.getParent().getUUID() + ":" + tree.getUUID();
        }
        else if (value instanceof AggregateContainer)
        {
            AggregateContainer container = (AggregateContainer)value;
            IUUIDIdentifiable group = container.getTeam() != null ? container.getTeam() : container.getOu();
            result = (group == null ? "" : group.getUUID())
                    + (container.getEmployee() == null ? "" : ":" + container.getEmployee().getUUID());
        }
        else if (value instanceof IUUIDIdentifiable)
        {
            result = ((IUUIDIdentifiable)value).getUUID();
        }
        if (String.class.equals(type) && !(result instanceof String))
        {
            result = result.toString();
        }
        if (!type.isInstance(result))
        {
            throw new FxException("Can't unwrap " + value + " to " + type.getSimpleName());
        }
        return type.cast(result);
    }

    private AggregateContainer toContainer(String stored)
    {
        String[] parts = stored.split(":");
        HostObject group = parts[0].isEmpty() ? null : daoFactory.getObject(parts[0]);
        HostObject employee = parts.length > 1 ? daoFactory.getObject(parts[1]) : null;
        boolean isTeam = group != null && "team".equals(group.getMetaClass().getId());
        return new AggregateContainer(employee, isTeam ? null : group, isTeam ? group : null);
    }
}
