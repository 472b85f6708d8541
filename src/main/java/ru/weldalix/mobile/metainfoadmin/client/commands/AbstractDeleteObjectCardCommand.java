/*
 * Deletes an object card through the settings service. The confirmation text describes the card by
 * its metaclass title and its class fqn. If the card is limited to cases, their titles are added
 * as well, all looked up in the context's interface info.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.common.base.Function;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.commons.shared.utils.StringUtilities;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.client.HasInterfaceInfo;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;

/**
 * Удаляет карточку объекта
 */
public abstract class AbstractDeleteObjectCardCommand<C extends HasInterfaceInfo, CT>
        extends AbstractDeleteCommand<C, ObjectCard, CT>
{
    public AbstractDeleteObjectCardCommand(MobileCommandParam<C, CT, Void> param)
    {
        super(param);
    }

    @Override
    protected void deleteOnServer(ObjectCard value, AsyncCallback<Void> callback)
    {
        service.deleteObjectCard(value, callback);
    }

    /**
     * Produces "ClassTitle (fqn)", then, if cases exist, " (<ofTypes>: <case titles>)". For
     * example, a card for class Request with fqn serviceCall and no cases yields "Request
     * (serviceCall)".
     */
    protected String getCardTitle(ObjectCard card)
    {
        final InterfaceInfo info = getContext().getInterfaceInfo();
        StringBuilder sb = new StringBuilder();
        sb.append(info.getMetaClassTitle(card.getFqnOfClass())).append(" (")
                .append(card.getFqnOfClass().toString()).append(')');

        Collection<ClassFqn> cases = card.getCases();
        // Null or empty cases leave out the type part entirely.
        if (CollectionUtils.isEmpty(cases))
            return sb.toString();

        // Each case fqn is mapped to its metaclass title before joining; the separator is whatever
        // StringUtilities.join uses.
        String caseTitles = StringUtilities.join(cases, new Function<ClassFqn, String>()
        {
            @Override
            public String apply(ClassFqn c)
            {
                return info.getMetaClassTitle(c);
            }
        });

        sb.append(" (").append(messages.ofTypes()).append(": ").append(caseTitles).append(')');
        return sb.toString();
    }

    @Override
    protected String getConfirmQuestion(ObjectCard card)
    {
        String cardTitle = getCardTitle(card);
        // The card label is placed between the "card of class" and "from mobile settings" message
        // parts.
        return messages.confirmDeleteAttribute(messages.cardOfClass(), cardTitle, messages.fromMobileSettings());
    }
}
