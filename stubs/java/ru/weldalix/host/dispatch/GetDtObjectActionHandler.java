// Stand-in for the platform: loads an object as a DtObject (GetDtObjectAction).
package ru.weldalix.host.dispatch;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalReadActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;
import ru.weldalix.core.server.mapper.MappingService;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.dispatch.GetDtObjectAction;
import ru.weldalix.core.shared.dispatch.GetDtObjectResponse;
import ru.weldalix.core.shared.dto.SimpleDtObject;

@Component
public class GetDtObjectActionHandler extends TransactionalReadActionHandler<GetDtObjectAction, GetDtObjectResponse>
{
    @Inject
    private IPrefixObjectLoaderService loader;
    @Inject
    private MappingService mappingService;

    @Override
    public GetDtObjectResponse executeInTransaction(GetDtObjectAction action, ExecutionContext context)
            throws DispatchException
    {
        SimpleDtObject dto = new SimpleDtObject();
        mappingService.transform(loader.get(action.getUuid()), dto, action.getProperties());
        return new GetDtObjectResponse(dto);
    }
}
