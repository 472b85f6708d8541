/*
 * Replaces the filters of one stored mobile list in a write transaction and returns the updated
 * list as a DTO. The list is loaded by the uuid in the action. The client filter is converted by
 * the filter mapper and set on the list, which is then saved and mapped for the response.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.ListFilterMapper;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListFilterAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoResponse;

@Component
public class EditMobileListFilterActionHandler extends TransactionalActionHandler<EditMobileListFilterAction, GetMobileListDtoResponse>
{

    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MobileSettingsDtoMapper mapper;
    @Inject
    private ListFilterMapper filterMapper;

    @Override
    public GetMobileListDtoResponse executeInTransaction(EditMobileListFilterAction action, ExecutionContext context) throws DispatchException
    {
        // The list is loaded before mapping because the filter mapper takes it as a second
        // argument when it builds the new filters.
        MobileList list = mobileSettingsService.getMobileList(action.getUuid());
        list.setFilters(filterMapper.transform(action.getListFilter(), list));
        mobileSettingsService.saveMobileList(list);
        // The response is mapped from the same in-memory list that was just saved, so it reflects
        // the new filters without a second read.
        return new GetMobileListDtoResponse(mapper.transform(list));
    }
}
