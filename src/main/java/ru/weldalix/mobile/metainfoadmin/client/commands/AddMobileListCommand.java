/*
 * Opens the add-list form for the mobile settings context. All behaviour comes from the
 * content-command base and the AddMobileListFormPresenter it obtains.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.mobile.metainfoadmin.client.AddMobileListFormPresenter;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

/**
 * Добавляет список в общий список списков
 */
public class AddMobileListCommand
        extends AbstractMobileContentCommand<MobileSettingsContext, AddMobileListFormPresenter>
{
    /**
     * Assisted injection: the parameter comes from the factory caller and the rest from the
     * injector.
     */
    @Inject
    public AddMobileListCommand(@Assisted MobileCommandParam<MobileSettingsContext, Void, Void> param)
    {
        super(param);
    }
}
