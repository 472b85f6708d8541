/*
 * Template for delete commands. execute maps the parameter value to the object to delete and asks
 * the user to confirm in a yes/no dialog. Only on YES does it call the subclass's server delete,
 * and when the server reports success the subclass's onSuccess updates client state. T is the
 * deleted type and CT the type of the command parameter value.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;

import javax.inject.Inject;

import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.core.client.common.DialogCallback;
import ru.weldalix.core.client.common.Dialogs;
import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;

/**
 * Класс-основа для команд удаление данных с формы
 */
public abstract class AbstractDeleteCommand<C, T, CT> extends AbstractMobileCommand<C, CT, Void>
{
    /**
     * Shows the confirmation dialog.
     */
    @Inject
    private Dialogs dialogs;
    @Inject
    protected MobileSettingsMessages messages;
    /**
     * Supplies the dialog title and, in subclasses, the confirmation question wording.
     */
    @Inject
    protected CommonMessages cmessages;
    @Inject
    protected MetainfoUtils metainfoUtils;

    public AbstractDeleteCommand(MobileCommandParam<C, CT, Void> param)
    {
        super(param);
    }

    @Override
    public void execute(CommandParam<CT, Void> param)
    {
        // The value is resolved once, before the dialog opens. The same instance is used for the
        // question, the server call and onSuccess.
        final T value = getValue(param);

        dialogs.question(cmessages.confirmDelete(), getConfirmQuestion(value), "", new DialogCallback()
        {
            @Override
            public void handleSuccess(Dialogs.DialogResult result)
            {
                // The dialog is hidden whatever button was pressed. Any answer other than YES ends
                // the command with no server call and no callback.
                result.getWidget().hide();
                if (!Dialogs.Buttons.YES.equals(result.getButtons()))
                    return;

                deleteOnServer(value, new BasicCallback<Void>()
                {
                    @Override
                    public void handleSuccess(Void result)
                    {
                        // Qualified with the outer class because the bare name would resolve to
                        // the anonymous callback's own onSuccess methods instead of onSuccess(T).
                        AbstractDeleteCommand.this.onSuccess(value);
                    }
                });
            }
        });
    }

    @Override
    public ImageResource getIcon()
    {
        return WidgetResources.INSTANCE.deleteIcon();
    }

    /**
     * Implementations must call the callback on success, otherwise onSuccess never runs.
     */
    protected abstract void deleteOnServer(T value, AsyncCallback<Void> callback);

    protected abstract String getConfirmQuestion(T value);

    @Override
    protected String getMultiImageCode()
    {
        return "delete";
    }

    /**
     * Converts the command parameter into the object being deleted; this is used for both the
     * question and the deletion.
     */
    protected abstract T getValue(CommandParam<CT, Void> param);

    /**
     * Runs only after a confirmed and successful server delete. Implementations update the local
     * model and notify the caller.
     */
    protected abstract void onSuccess(T value);
}
