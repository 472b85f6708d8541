// Stand-in for the platform: the objects a link attribute may point to (GetPossibleValuesForAttributeAction).
package ru.weldalix.host.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalReadActionHandler;
import net.customware.gwt.dispatch.shared.ActionException;
import net.customware.gwt.dispatch.shared.DispatchException;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.shared.dispatch.GetPossibleValuesForAttributeAction;
import ru.weldalix.core.shared.dispatch.GetPossibleValuesForAttributeResponse;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.host.bo.HostObject;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.ObjectAttributeType;

/** All objects of the linked class (or case), by title. */
@Component
public class GetPossibleValuesForAttributeActionHandler extends
        TransactionalReadActionHandler<GetPossibleValuesForAttributeAction, GetPossibleValuesForAttributeResponse>
{
    @Inject
    private MetainfoService metainfoService;
    @Inject
    private DaoFactory daoFactory;

    @Override
    public GetPossibleValuesForAttributeResponse executeInTransaction(GetPossibleValuesForAttributeAction action,
            ExecutionContext context) throws DispatchException
    {
        Attribute attribute = metainfoService.getAttribute(action.getAttributeFqn());
        ClassFqn linked = attribute.getType().getProperty(ObjectAttributeType.METACLASS_FQN) == null ? null
                : ((ObjectAttributeType)attribute.getType().cast()).getRelatedMetaClass();
        if (linked == null)
        {
            throw new ActionException("Attribute " + action.getAttributeFqn() + " does not link to a class");
        }
        List<DtObject> result = new ArrayList<>();
        for (HostObject object : daoFactory.getObjects(linked))
        {
            result.add(new SimpleDtObject(object.getUUID(), object.getTitle(), object.getMetaClass()));
        }
        Collections.sort(result, new Comparator<DtObject>()
        {
            @Override
            public int compare(DtObject o1, DtObject o2)
            {
                return String.valueOf(o1.getTitle()).compareToIgnoreCase(String.valueOf(o2.getTitle()));
            }
        });
        return new GetPossibleValuesForAttributeResponse(result);
    }
}
