/*
 * Opens a content form. On execute it takes a presenter of type P from the provider, hands it the
 * command context and the caller's callback, and binds it. The command carries no value and
 * returns nothing.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentFormPresenter;

/**
 * Класс-основа для команд, открывающих форму контента
 */
public abstract class AbstractMobileContentCommand<C, P extends MobileContentFormPresenter<C>>
        extends AbstractMobileCommand<C, Void, Void>
{
    @Inject
    private Provider<P> formPresenterProvider;

    public AbstractMobileContentCommand(MobileCommandParam<C, Void, Void> param)
    {
        super(param);
    }

    @Override
    public void execute(CommandParam<Void, Void> param)
    {
        P presenter = formPresenterProvider.get();
        // The caller's callback goes to the presenter, so this command never signals completion
        // itself; that is left to the form.
        presenter.init(getContext(), param.getCallback());
        presenter.bind();
    }

    @Override
    public ImageResource getIcon()
    {
        return null;
    }

    @Override
    protected String getMultiImageCode()
    {
        return null;
    }
}
