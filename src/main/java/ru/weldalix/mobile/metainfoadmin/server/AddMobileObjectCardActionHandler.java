/*
 * Adds a fully built object card from the action to the mobile settings. The card is validated,
 * appended to the settings' card collection, and the settings are saved as a whole through
 * importSettings. The card's UUID is returned so the client can refer to it.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import java.util.List;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.ContentUuidResponse;

/**
 * Обработчик добавления мобильной карточки объекта
 * 
 * @category Mobile
 */
@Component
public class AddMobileObjectCardActionHandler
        extends TransactionalActionHandler<AddMobileObjectCardAction, ContentUuidResponse>
{

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Inject
    private MobileContentsValidator mobileContentsValidator;

    @Override
    public ContentUuidResponse executeInTransaction(AddMobileObjectCardAction action, ExecutionContext context)
            throws DispatchException
    {

        // The card is validated before the settings are loaded, so an invalid card is never added.
        mobileContentsValidator.validateCard(action.getObjectCard());

        MobileSettings mobileSettings = mobileSettingsService.getSettingsOrEmpty();

        List<ObjectCard> cards = mobileSettings.getObjectCards();

        // Appending goes into the settings' own card collection, which is then saved with the rest
        // of the settings.
        cards.add(action.getObjectCard());

        mobileSettingsService.importSettings(mobileSettings);
        // The UUID is read from the card object in the action, the same instance that was added to
        // the settings.
        return new ContentUuidResponse(action.getObjectCard().getUuid());
    }

}
