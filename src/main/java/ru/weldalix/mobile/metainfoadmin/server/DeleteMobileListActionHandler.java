/*
 * Deletes a mobile list by UUID by delegating entirely to MobileSettingsService inside a
 * transaction, and returns an empty result.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;

/**
 * Обработчик удаления мобильного списка
 * 
 * @category Mobile
 */
@Component
public class DeleteMobileListActionHandler extends
        TransactionalActionHandler<DeleteMobileListAction, EmptyResult>
{

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Override
    public EmptyResult executeInTransaction(DeleteMobileListAction action, ExecutionContext context)
            throws DispatchException
    {
        // The handler does no lookup or check of its own; what happens for an unknown UUID is
        // decided by the service.
        mobileSettingsService.deleteObjecList(action.getUuid());
        return new EmptyResult();
    }
}
