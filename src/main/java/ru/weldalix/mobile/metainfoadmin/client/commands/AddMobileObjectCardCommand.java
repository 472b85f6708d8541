/*
 * Hooks the add-object-card action into the shared content-command flow, naming
 * AddMobileObjectCardFormPresenter as the presenter it drives and MobileSettingsContext as the
 * context it works in.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;
import ru.weldalix.mobile.metainfoadmin.client.card.AddMobileObjectCardFormPresenter;

public class AddMobileObjectCardCommand extends
        AbstractMobileContentCommand<MobileSettingsContext, AddMobileObjectCardFormPresenter>
{
    /**
     * Конструктор.
     * 
     * @param param - параметр команды
     */
    @Inject
    public AddMobileObjectCardCommand(@Assisted MobileCommandParam<MobileSettingsContext, Void, Void> param)
    {
        // Value and result are both Void, so the param carries only the settings context.
        super(param);
    }
}
