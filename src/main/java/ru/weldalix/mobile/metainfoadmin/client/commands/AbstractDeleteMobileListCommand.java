/*
 * Deletes a mobile list through the injected settings service. The confirmation question names the
 * object kind together with the list's localized caption.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * Абстрактный класс для удаления списков
 *
 * @param <C>
 *            тип контекста
 * @param <CT>
 *            тип значения параметра команды
 */
public abstract class AbstractDeleteMobileListCommand<C, CT> extends AbstractDeleteCommand<C, MobileList, CT>
{
    public AbstractDeleteMobileListCommand(MobileCommandParam<C, CT, Void> param)
    {
        super(param);
    }

    @Override
    protected void deleteOnServer(MobileList mobileListBase, AsyncCallback<Void> callback)
    {
        // Forwards the command's callback unchanged, so success leads straight to the base class's
        // onSuccess.
        service.deleteList(mobileListBase, callback);
    }

    @Override
    protected String getConfirmQuestion(MobileList list)
    {
        // A null list gives an empty question instead of failing on getCaption.
        if (list == null)
            return "";

        return cmessages.confirmDeleteQuestion(messages.mobileObjectList(),
            metainfoUtils.getLocalizedValue(list.getCaption()));
    }
}
