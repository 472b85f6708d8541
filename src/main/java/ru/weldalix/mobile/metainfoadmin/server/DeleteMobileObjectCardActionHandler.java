/*
 * Deletes a mobile object card by its UUID by delegating to MobileSettingsService inside a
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
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileObjectCardAction;

/**
 * Обработчик удаления карточки мобильного объекта
 * 
 * @category Mobile
 */
@Component
public class DeleteMobileObjectCardActionHandler
        extends TransactionalActionHandler<DeleteMobileObjectCardAction, EmptyResult>
{

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Override
    public EmptyResult executeInTransaction(DeleteMobileObjectCardAction action, ExecutionContext context)
            throws DispatchException
    {

        // The handler does not check that the card exists; handling of an unknown UUID is left to
        // the service.
        mobileSettingsService.deleteObjectCard(action.getCardUuid());

        return new EmptyResult();
    }

}
