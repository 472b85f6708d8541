/*
 * Base for attribute-form commands whose context is a mobile list. The subclass's onApply sends
 * the edited attribute to the server and passes in the callback built here. That callback stores
 * the returned list DTO in the context and then reports completion.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;

/**
 * Публикует случай атрибута в списке, когда была нажата соответствующая кнопка на форме или в меню
 */
public abstract class AbstractAttributeInListCommand<T> extends AbstractMobileAttibuteCommand<MobileListContext, T>
{
    public AbstractAttributeInListCommand(MobileCommandParam<MobileListContext, T, Void> param)
    {
        super(param);
    }

    /**
     * Wraps the form's callback. A successful server reply first replaces the context's DTO, then
     * notifies the command's own caller, and only then the form.
     */
    protected AsyncCallback<MobileListDto> getOnSuccessCallback(final AsyncCallback<Void> callback)
    {
        return new BasicCallback<MobileListDto>()
        {
            @Override
            public void handleSuccess(MobileListDto dto)
            {
                // The DTO is stored before either callback fires, so both callbacks run once the
                // context already holds the server's version of the list.
                getContext().setDto(dto);
                param.getCallback().onSuccess(null);
                callback.onSuccess(null);
            }
        };
    }
}
