/*
 * Base for commands that open the mobile attribute form. execute initializes a presenter with the
 * caption, the content's class fqn, the attribute taken from the command parameter and an apply
 * handler, then binds it. When the user applies, the form's attribute and the originally selected
 * one go to the subclass's onApply. onApply does the server work and must call the given callback.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.MobileAttributeFormPresenter;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentContext;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.OnApplyExecutor;

/**
 * Открывает форму атрибута, когда была нажата соответствующая кнопка на форме или в меню
 */
public abstract class AbstractMobileAttibuteCommand<C extends MobileContentContext, T>
        extends AbstractMobileCommand<C, T, Void>
{
    @Inject
    protected Provider<MobileAttributeFormPresenter> presenterProvider;
    @Inject
    protected MobileSettingsMessages messages;

    public AbstractMobileAttibuteCommand(MobileCommandParam<C, T, Void> param)
    {
        super(param);
    }

    @Override
    public void execute(CommandParam<T, Void> param)
    {
        // A presenter is requested from the provider on every execution.
        final MobileAttributeFormPresenter presenter = presenterProvider.get();
        // The add subclasses return null here, so the form gets no preselected attribute.
        final MobileAttribute selectedAttr = getAttribute(param);

        presenter.init(getFormCaption(), getContext().getContent().getFqnOfClass(), selectedAttr,
            new OnApplyExecutor()
            {
                @Override
                public void execute(MobileAttribute mobileAttribute, AsyncCallback<Void> callback)
                {
                    // selectedAttr is captured from execute, so onApply can compare the edited
                    // attribute with the one the form was opened with.
                    onApply(mobileAttribute, selectedAttr, callback);
                }
            });

        // bind is called only after init has given the presenter its caption, class, attribute and
        // apply handler.
        presenter.bind();
    }

    @Override
    public ImageResource getIcon()
    {
        return null;
    }

    protected abstract MobileAttribute getAttribute(CommandParam<T, Void> param);

    protected abstract String getFormCaption();

    @Override
    protected String getMultiImageCode()
    {
        return null;
    }

    /**
     * mobileAttribute is what the form produced, and selectedAttr is what it was opened with (null
     * for the add commands). The callback belongs to the form and must be completed by the
     * implementation.
     */
    protected abstract void onApply(MobileAttribute mobileAttribute, MobileAttribute selectedAttr,
            AsyncCallback<Void> callback);
}
