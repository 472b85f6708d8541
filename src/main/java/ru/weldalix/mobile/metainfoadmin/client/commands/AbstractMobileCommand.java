/*
 * Common base for the mobile settings commands. It injects the settings service and exposes the
 * context carried by the command parameter.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.BaseCommandImpl;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsService;

/**
 * Класс-основа для команд настроек мобильного приложения
 */
public abstract class AbstractMobileCommand<C, T, R> extends BaseCommandImpl<T, R>
{
    @Inject
    protected MobileSettingsService service;

    public AbstractMobileCommand(MobileCommandParam<C, T, R> param)
    {
        super(param);
    }

    @SuppressWarnings("unchecked")
    protected C getContext()
    {
        // The cast relies on param being the MobileCommandParam passed to the constructor.
        return ((MobileCommandParam<C, T, R>)param).getContext();
    }
}
