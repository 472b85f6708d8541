/*
 * Clears every filter of one mobile list inside a transaction and returns an empty result. The
 * list named by the action's UUID is loaded, its filters are set to null, and the list is saved
 * back.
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
import ru.weldalix.mobile.metainfoadmin.shared.ResetMobileListFiltrationAction;

@Component
public class ResetMobileListFiltrationActionHandler extends TransactionalActionHandler<ResetMobileListFiltrationAction, EmptyResult>
{
    @Inject
    private MobileSettingsService mobileSettingsService;

    @Override
    public EmptyResult executeInTransaction(ResetMobileListFiltrationAction action, ExecutionContext context)
            throws DispatchException
    {
        MobileList list = mobileSettingsService.getMobileList(action.getUuid());
        // The change exists only on the loaded object until saveMobileList on the next line writes
        // it.
        list.setFilters(null);
        mobileSettingsService.saveMobileList(list);
        return new EmptyResult();
    }

}
