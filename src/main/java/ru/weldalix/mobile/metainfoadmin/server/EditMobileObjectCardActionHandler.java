/*
 * Applies edits from the admin client to a stored object card in a write transaction and returns
 * the updated card as a DTO. The incoming card is validated before the stored card is loaded, so
 * invalid input fails before anything is changed. Chosen fields are then copied one by one onto
 * the stored card, which is saved and mapped for the response.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import java.util.Collections;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoResponse;

@Component
public class EditMobileObjectCardActionHandler
        extends TransactionalActionHandler<EditMobileObjectCardAction, GetMobileObjectCardDtoResponse>
{
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MobileSettingsDtoMapper mapper;
    @Inject
    private MobileContentsValidator mobileContentsValidator;

    @Override
    public GetMobileObjectCardDtoResponse executeInTransaction(EditMobileObjectCardAction action, ExecutionContext context)
            throws DispatchException
    {
        ObjectCard newValues = action.getObjectCard();
        // Validation throws when the class, a case, a profile or a selected transition does not
        // exist in the metainfo.
        mobileContentsValidator.validateCard(newValues);

        ObjectCard objectCard = mobileSettingsService.getObjectCard(action.getCardUuid());
        // When the class fqn changes, the stored attribute list is cleared. Attributes of the
        // incoming card are not copied anywhere in this method, so otherwise the stored attributes
        // stay as they were.
        if (!ObjectUtils.equals(objectCard.getFqnOfClass(), newValues.getFqnOfClass()))
            objectCard.setAttributes(Collections.emptyList());
        // Class and cases are kept exclusive. With no cases the class comes from the input; with
        // any case the class is set to null.
        if (CollectionUtils.isEmpty(newValues.getCases()))
            objectCard.setClazz(newValues.getClazz());
        else
            objectCard.setClazz(null);
        // Cases, profiles, file and comment settings and transitions are taken from the input as
        // given, including null or empty values.
        objectCard.setCases(newValues.getCases());
        objectCard.setProfiles(newValues.getProfiles());

        objectCard.setFilesSettings(newValues.getFilesSettings());
        objectCard.setCommentsSettings(newValues.getCommentsSettings());
        objectCard.setTransitions(newValues.getTransitions());
        mobileSettingsService.saveObjectCard(objectCard);
        return new GetMobileObjectCardDtoResponse(mapper.transform(objectCard));
    }
}
