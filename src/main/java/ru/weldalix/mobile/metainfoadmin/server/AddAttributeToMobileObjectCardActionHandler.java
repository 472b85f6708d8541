/*
 * Adds a new attribute to an existing object card and returns the updated card. The card is loaded
 * by the action's content UUID, the attribute is validated against that card, added with
 * ObjectCard.addAttribute and the card is saved. The saved card is then mapped to a DTO by
 * MobileSettingsDtoMapper and returned, so the client can redraw the card without a second
 * request.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.AddAttributeToMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoResponse;

/**
 * Обработчик, добавляющий атрибут к карточке мобильного объекта
 * 
 * @category Mobile
 */
@Component
public class AddAttributeToMobileObjectCardActionHandler
        extends TransactionalActionHandler<AddAttributeToMobileObjectCardAction, GetMobileObjectCardDtoResponse>
{

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Inject
    private MobileSettingsDtoMapper mapper;

    @Inject
    private MobileContentsValidator mobileContentsValidator;

    @Override
    public GetMobileObjectCardDtoResponse executeInTransaction(AddAttributeToMobileObjectCardAction action,
            ExecutionContext context) throws DispatchException
    {
        ObjectCard objectCard = mobileSettingsService.getObjectCard(action.getContentUuid());

        // Validation precedes the change, so a rejected attribute never reaches the card and
        // nothing is saved.
        mobileContentsValidator.validateAttribute(objectCard, action.getMobileAttribute());

        objectCard.addAttribute(action.getMobileAttribute());

        mobileSettingsService.saveObjectCard(objectCard);

        // The response is built from the card after saving, so it includes the new attribute.
        return new GetMobileObjectCardDtoResponse(mapper.transform(objectCard));
    }

}
