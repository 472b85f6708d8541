/*
 * Returns one stored object card as a DTO for the admin client in a read transaction. The card is
 * looked up by the card uuid in the action and converted by the shared settings DTO mapper. The
 * edit handler uses the same mapper, so the client gets one shape for both reads and edits.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalReadActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoResponse;

@Component
public class GetMobileObjectCardDtoActionHandler
        extends TransactionalReadActionHandler<GetMobileObjectCardDtoAction, GetMobileObjectCardDtoResponse>
{
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MobileSettingsDtoMapper mapper;

    @Override
    public GetMobileObjectCardDtoResponse executeInTransaction(GetMobileObjectCardDtoAction action, ExecutionContext context)
            throws DispatchException
    {
        // The card is passed to the mapper without a null check, so the service's behaviour for an
        // unknown uuid decides what the client sees.
        ObjectCard objectCard = mobileSettingsService.getObjectCard(action.getCardUuid());

        return new GetMobileObjectCardDtoResponse(mapper.transform(objectCard));
    }
}
