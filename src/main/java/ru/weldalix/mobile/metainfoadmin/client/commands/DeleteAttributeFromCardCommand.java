/*
 * Removes one attribute from the object card held in the context. It supplies the card-specific
 * server call and confirmation text to the shared attribute-deletion flow in
 * AbstractDeleteAttributeCommand.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;

public class DeleteAttributeFromCardCommand extends AbstractDeleteAttributeCommand<MobileObjectCardContext>
{

    @Inject
    public DeleteAttributeFromCardCommand(
            @Assisted MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void> param)
    {
        super(param);
    }

    /**
     * The card sent to the service is the context's content, not anything taken from the param, so
     * the command always acts on the card the context holds.
     */
    @Override
    protected void deleteOnServer(MobileAttribute value, AsyncCallback<Void> callback)
    {
        service.deleteAttributeFromCard(getContext().getContent(), value, callback);
    }

    @Override
    protected String getConfirmQuestion(MobileAttribute value)
    {
        // With no attribute there is no title to put in the question, so an empty string is
        // returned before any message lookup runs.
        if (value == null)
        {
            return"";
        }
        String attrTitle = getAttrTitle(value);
        // Unlike the list variant, the question names only the attribute and not the card it sits
        // on.
        return cmessages.confirmDeleteQuestion(cmessages.attributeToLowerCase(),attrTitle);
    }

}
