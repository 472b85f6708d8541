/*
 * Moves an object card one place within the settings' card list. Size and index come from the
 * context settings. After the server move, the card is swapped with its neighbour locally and the
 * caller is notified.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import java.util.Collections;
import java.util.List;

import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

/**
 * Изменяет положение карточки объекта в общем списке карточек
 */
public abstract class AbstractMoveObjectCardCommand extends AbstractMoveCommand<MobileSettingsContext, ObjectCard>
{
    public AbstractMoveObjectCardCommand(MobileCommandParam<MobileSettingsContext, ObjectCard, Void> param,
            int direction)
    {
        super(param, direction);
    }

    @Override
    protected int getSize()
    {
        // The card list must not be null, since it is read without a check.
        return getContext().getSettings().getObjectCards().size();
    }

    @Override
    protected int indexOf(Object object)
    {
        // Non-card objects get -1, which makes the base move check return false.
        if (!(object instanceof ObjectCard))
            return -1;
        
        ObjectCard objectCard = (ObjectCard)object;
        List<ObjectCard> objectCards = getContext().getSettings().getObjectCards();
        // Linear search comparing with ObjectUtils.equals instead of List.indexOf; returns the
        // first matching position, or -1 if none matches.
        for (int i = 0; i < objectCards.size(); i++)
            if (ObjectUtils.equals(objectCards.get(i), objectCard))
                return i;
        
        return -1;
    }

    @Override
    protected void moveOnClient(ObjectCard object)
    {
        int indx = indexOf(object);

        List<ObjectCard> objectCards = getContext().getSettings().getObjectCards();
        // The swap assumes the card was found and the neighbour at indx + direction exists, which
        // the base move check verifies.
        Collections.swap(objectCards, indx, indx + getDirection());

        param.getCallback().onSuccess(null);
    }
}
