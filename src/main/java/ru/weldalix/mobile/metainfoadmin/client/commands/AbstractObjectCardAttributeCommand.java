/*
 * Base for attribute-form commands whose context is a mobile object card. The subclass's onApply
 * sends the attribute to the server with the callback built here. That callback stores the
 * returned card DTO in the context and then notifies both the command's caller and the form.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;

/**
 * Публикует атрибут из списка объектной карты, когда была нажата соответствующая кнопка на форме или в меню
 */
public abstract class AbstractObjectCardAttributeCommand<T>
        extends AbstractMobileAttibuteCommand<MobileObjectCardContext, T>
{
    public AbstractObjectCardAttributeCommand(MobileCommandParam<MobileObjectCardContext, T, Void> param)
    {
        super(param);
    }

    /**
     * The order is fixed: the context DTO is updated first, then the command's own callback runs,
     * then the form's.
     */
    protected BasicCallback<MobileObjectCardDto> getOnSuccessCallback(final AsyncCallback<Void> callback)
    {
        return new BasicCallback<MobileObjectCardDto>()
        {
            @Override
            public void handleSuccess(MobileObjectCardDto dto)
            {
                getContext().setDto(dto);
                param.getCallback().onSuccess(null);
                callback.onSuccess(null);
            }
        };
    }
}
