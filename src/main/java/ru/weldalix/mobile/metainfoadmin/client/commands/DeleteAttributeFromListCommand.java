/*
 * Removes one attribute from the mobile list held in the context. It supplies the list-specific
 * service call and a confirmation question that names both the attribute and the list to the
 * shared deletion flow.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

public class DeleteAttributeFromListCommand extends AbstractDeleteAttributeCommand<MobileListContext>
{

    /**
     * Конструктор.
     * 
     * @param param - параметры выполнения команды
     */
    @Inject
    public DeleteAttributeFromListCommand(
            @Assisted MobileCommandParam<MobileListContext, MobileAttribute, Void> param)
    {
        super(param);
    }

    @Override
    protected void deleteOnServer(MobileAttribute value, AsyncCallback<Void> callback)
    {
        // The list passed to the server comes from the context's content; the param only supplies
        // the attribute.
        service.deleteAttributeFromList(getContext().getContent(), value, callback);
    }

    @Override
    protected String getConfirmQuestion(MobileAttribute attribute)
    {
        // A null attribute returns an empty question at once, so neither title lookup nor caption
        // localization runs.
        if (attribute == null)
        {
            return"";
        }
        String attrTitle = getAttrTitle(attribute);
        // The caption is localized through metainfoUtils, then wrapped by fromMobileList and
        // passed as the third argument after the lowercased word for attribute and the attribute
        // title.
        String listTitle = metainfoUtils.getLocalizedValue(getContext().getContent().getCaption());
        return messages.confirmDeleteAttribute(cmessages.attributeToLowerCase(),attrTitle,messages.fromMobileList(listTitle));
    }

}
