/*
 * Reorders the object cards of the mobile settings inside a transaction. It swaps the card with
 * the given UUID with its neighbour at the offset the action's direction gives, then passes the
 * whole settings object to importSettings.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileObjectCardAction;

@Component
public class MoveMobileObjectCardActionHandler extends TransactionalActionHandler<MoveMobileObjectCardAction, EmptyResult>
{
    @Inject
    private MobileSettingsService mobileSettingsService;
    
    @Override
    public EmptyResult executeInTransaction(MoveMobileObjectCardAction action, ExecutionContext context)
            throws DispatchException
    {
        MobileSettings mobileSettings = mobileSettingsService.getSettingsOrEmpty();
        List<ObjectCard> objectCards = mobileSettings.getObjectCards();
        // The search compares against a MobileContent built from the UUID alone, so matching goes
        // by that object's equals. No match gives -1, and the handler fails.
        int index = objectCards.indexOf(MobileContent.byUuid(action.getCardUuid()));
        if (index < 0)
            throw new IllegalStateException("Object card not found");
        // Example: with direction 1, the card at index 2 trades places with the one at index 3. If
        // index plus direction falls outside the list, Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(objectCards, index, index + action.getDirection());
        
        mobileSettingsService.importSettings(mobileSettings);
        return new EmptyResult();
    }

}
