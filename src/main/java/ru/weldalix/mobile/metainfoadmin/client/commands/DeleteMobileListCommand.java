/*
 * Deletes a mobile list chosen in the settings context. The list arrives as the param value and,
 * once the delete succeeds, is also dropped from the settings' local lists.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

/**
 * Команда удаления списка
 *
 */
public class DeleteMobileListCommand extends AbstractDeleteMobileListCommand<MobileSettingsContext,MobileList>
{
    @Inject
    public DeleteMobileListCommand(
            @Assisted MobileCommandParam<MobileSettingsContext,MobileList, Void> param)
    {
        super(param);
    }

    @Override
    protected MobileList getValue(CommandParam<MobileList,Void> param)
    {
        return param.getValue();
    }

    @Override
    protected void onSuccess(MobileList list)
    {
        // Removing the list locally keeps the cached settings in step with the server. The
        // caller's callback fires only after that, with null because the result type is Void.
        getContext().getSettings().getLists().remove(list);
        param.getCallback().onSuccess(null);
        
    }
}
