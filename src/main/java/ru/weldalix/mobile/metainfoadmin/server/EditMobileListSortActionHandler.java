/*
 * Replaces the sort order of one stored mobile list in a write transaction. The list is looked up
 * by uuid, its attribute orders are rebuilt from the client's sort by the sort mapper, and the
 * list is saved. The client gets back only an empty result.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileListSortMapper;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListSortAction;

@Component
public class EditMobileListSortActionHandler extends TransactionalActionHandler<EditMobileListSortAction, EmptyResult>
{

    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MobileListSortMapper listSortMapper;

    @Override
    public EmptyResult executeInTransaction(EditMobileListSortAction action, ExecutionContext context) throws DispatchException
    {
        MobileList list = mobileSettingsService.getMobileList(action.getListUuid());
        // The previous attribute orders are replaced as a whole by the mapper's output, not merged
        // with it.
        list.setAttrOrders(listSortMapper.transform(action.getListSort()));
        mobileSettingsService.saveMobileList(list);
        return new EmptyResult();
    }

}
