/*
 * Removes from mobile object cards every transition entry that starts or ends in a workflow state
 * being deleted. handleCard first asks mayContainState whether the card can hold that state at
 * all, comparing the state's metaclass with the card's class or cases. Only then does it edit the
 * card's transition collection in place. The card is saved through the inherited
 * mobileSettingsService only when something was removed, and the returned flag says the same.
 */
package ru.weldalix.mobile.metainfoadmin.server.listeners;

import com.google.common.base.Predicate;
import com.google.common.collect.Sets;
import com.googlecode.functionalcollections.FunctionalIterables;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.server.BeforeDeleteStateEvent;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.spi.elements.wf.StateImpl;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;

/**
 * Слушатель удаление статуса ЖЦ.
 *
 */
@Component
public class MobileSettingsDelWfStateEventListeners
        extends AbstractDeleteEventListenter<BeforeDeleteStateEvent, StateImpl>
{
    @Inject
    private MetainfoService metainfoService;

    @Override
    protected String getMessage(BeforeDeleteStateEvent event)
    {
        return null;
    }

    @Override
    protected boolean handleCard(ObjectCard objectCard, StateImpl state, boolean hasMobileModule)
    {
        if (!mayContainState(objectCard, state))
        {
            return false;
        }
        boolean hasState = false;
        final Collection<Transition> cardTransitions = objectCard.getTransitions();
        final String stateCode = state.getCode();
        // The loop does not stop on a hit. With entries open→work, work→done and done→closed,
        // deleting state work removes the first two entries and keeps the third.
        Iterator<Transition> iterator = cardTransitions.iterator();
        while (iterator.hasNext())
        {
            Transition transition = iterator.next();
            if (ObjectUtils.equals(transition.getFrom(), stateCode) || ObjectUtils.equals(transition.getTo(), stateCode))
            {
                iterator.remove();
                hasState = true;
            }
        }
        if (hasState)
        {
            mobileSettingsService.saveObjectCard(objectCard);
        }
        return hasState;
    }

    @Override
    protected boolean isCancelling()
    {
        return false;
    }

    /**
     * A card that names no cases may hold the state only if it is the card of the state's class.
     * Otherwise every case of the card must be among the descendants of the state's metaclass. A
     * card with even one unrelated case is left untouched.
     */
    private boolean mayContainState(ObjectCard objectCard, final StateImpl state)
    {
        ClassFqn stateMetaClass = state.getMetaClass();
        if (CollectionUtils.isEmpty(objectCard.getCases()))
        {
            return stateMetaClass.isClass() && stateMetaClass.equals(objectCard.getFqnOfClass());
        }
        // The descendants go into a hash set so that each case lookup in the predicate below is a
        // constant-time contains.
        final Set<ClassFqn> subtypes = Sets
                .newHashSet(metainfoService.getMetaClassDescendants(stateMetaClass, true));
        // Example: for a state of class A whose descendants are {A$x, A$y}, a card with cases
        // {A$x, A$y} passes. A card with cases {A$x, B$z} fails because B$z is not in the set.
        return FunctionalIterables.make(objectCard.getCases())
                .all(new Predicate<ClassFqn>()
                {
                    @Override
                    public boolean apply(ClassFqn input)
                    {
                        return subtypes.contains(input);
                    }
                });
    }
}
