/*
 * Edits an attribute that is already in a mobile list by filling the hooks of
 * AbstractAttributeInListCommand. The attribute comes from the param, the caption, icon and image
 * code mark the action as editing, and applying sends the attribute to editAttributeInList for the
 * list held in the context.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

public class EditAttributeInListCommand extends AbstractAttributeInListCommand<MobileAttribute>
{
    /**
     * Конструктор.
     * 
     * @param param - параметры выполнения команды
     */
    @Inject
    public EditAttributeInListCommand(@Assisted MobileCommandParam<MobileListContext, MobileAttribute, Void> param)
    {
        super(param);
    }

    @Override
    public ImageResource getIcon()
    {
        // This is the same edit icon that EditMobileAttributeOnCardCommand returns.
        return WidgetResources.INSTANCE.editIcon();
    }

    @Override
    protected MobileAttribute getAttribute(CommandParam<MobileAttribute, Void> param)
    {
        // The attribute to edit is the param value, which the factory registration types as
        // MobileAttribute.
        return param.getValue();
    }

    @Override
    protected String getFormCaption()
    {
        return messages.listAttrEdition();
    }

    @Override
    protected String getMultiImageCode()
    {
        // This is the same code that EditMobileAttributeOnCardCommand uses for editing on a card.
        return"edit";
    }

    @Override
    protected void onApply(MobileAttribute mobileAttribute, MobileAttribute selectedAttr, AsyncCallback<Void> callback)
    {
        // Only mobileAttribute goes to the server, together with the context's list. The caller's
        // callback is wrapped by getOnSuccessCallback before the service receives it, so the base
        // class's success handling runs on the reply.
        service.editAttributeInList(getContext().getContent(), mobileAttribute, getOnSuccessCallback(callback));
    }
}
