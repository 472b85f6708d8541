/*
 * Edits an attribute already placed on an object card through the hooks of
 * AbstractObjectCardAttributeCommand. It mirrors EditAttributeInListCommand, with a card context
 * and the editAttributeOnCard service call in place of the list ones. The attribute to edit comes
 * from the param, and the caption, icon and image code identify the action as an edit.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;

/**
 * Команда редактирования аттрибута внутри карточки
 *
 */
public class EditMobileAttributeOnCardCommand extends
        AbstractObjectCardAttributeCommand<MobileAttribute>
{
    /**
     * Конструктор.
     * 
     * @param param - параметры выполнения команды
     */
    @Inject
    public EditMobileAttributeOnCardCommand(@Assisted
    MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void> param)
    {
        super(param);
    }

    @Override
    public ImageResource getIcon()
    {
        // This is the same edit icon the list-attribute edit command returns.
        return WidgetResources.INSTANCE.editIcon();
    }

    @Override
    protected MobileAttribute getAttribute(CommandParam<MobileAttribute, Void> param)
    {
        // The attribute being edited is the param value, typed MobileAttribute by the registration
        // under EDIT_ATTRIBUTE_IN_CARD.
        return param.getValue();
    }


    @Override
    protected String getFormCaption()
    {
        // The caption comes from the card-specific message rather than the list one.
        return messages.cardAttrEdition();
    }

    @Override
    protected String getMultiImageCode()
    {
        // This is the same image code that EditAttributeInListCommand returns.
        return"edit";
    }

    @Override
    protected void onApply(MobileAttribute mobileAttribute, MobileAttribute selectedAttr,
            AsyncCallback<Void> callback)
    {
        // The card sent to the server is the context's content. The callback is passed through
        // getOnSuccessCallback so the base class's success step runs before the caller hears back.
        service.editAttributeOnCard(getContext().getContent(), mobileAttribute, getOnSuccessCallback(callback));
    }


}
