/*
 * Returns one stored mobile list as a DTO for the admin client in a read transaction. The list is
 * looked up by the uuid in the action and converted by the same settings DTO mapper the edit
 * handlers use, so read and edit responses have the same shape.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalReadActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoResponse;

@Component
public class GetMobileListDtoActionHandler
        extends TransactionalReadActionHandler<GetMobileListDtoAction, GetMobileListDtoResponse>
{
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MobileSettingsDtoMapper mapper;

    @Override
    public GetMobileListDtoResponse executeInTransaction(GetMobileListDtoAction action, ExecutionContext context)
            throws DispatchException
    {
        // The list is passed to the mapper without a null check, so whatever the service returns
        // for an unknown uuid decides the outcome.
        MobileList list = mobileSettingsService.getMobileList(action.getUuid());

        return new GetMobileListDtoResponse(mapper.transform(list));
    }
}
