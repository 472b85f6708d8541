/*
 * Deletes the mobile list open in a list context. The list is read from the context instead of the
 * param, whose value is Void, and success leads away from the list's page.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.place.shared.PlaceController;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.client.MobileAppPlace;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

/**
 * Команда удаления списка с карточки списка
 *
 */
public class DeleteMobileListFromCardCommand extends AbstractDeleteMobileListCommand<MobileListContext, Void>
{
    /**
     * Used only after a successful delete, to leave a page whose list no longer exists.
     */
    @Inject
    private PlaceController placeController;

    @Inject
    public DeleteMobileListFromCardCommand(
            @Assisted MobileCommandParam<MobileListContext,Void, Void> param)
    {
        super(param);
    }

    @Override
    protected MobileList getValue(CommandParam<Void,Void> param)
    {
        return getContext().getContent();
    }

    @Override
    protected void onSuccess(MobileList list)
    {
        // Unlike DeleteMobileListCommand, this neither touches local settings nor calls the param
        // callback; it only navigates to MobileAppPlace.
        placeController.goTo(new MobileAppPlace());
    }
}
