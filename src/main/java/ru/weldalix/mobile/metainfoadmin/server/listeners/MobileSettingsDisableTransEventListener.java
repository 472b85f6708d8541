/*
 * Removes from mobile object cards the transition entries that match a workflow transition being
 * disabled. handleCard applies two filters. First, checkIsRequired decides whether the card is
 * related to the transition's declaring metaclass at all. Then, for each card entry with the same
 * begin and end states, willBeDisabled looks the transition up in each case's workflow and checks
 * whether its declaring metaclass matches. Matching entries are removed in place, and the card is
 * saved through the inherited mobileSettingsService only if at least one was removed.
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
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.spi.dispatch.wf.BeforeDisableWfTransitionEvent;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.wf.Transition;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;

/**
 * Слушатель отключения перехода.
 * Если в мобильной карточке указан переход с той же парой статусов перехода: from и to, 
 * запись будет удалена из списка переходов мобильной карточки. 
 * Удаление произойдёт, если отключаемый переход объявлен в
 * классе, совпадающего: с классом мобильной карточки или, 
 * типы мобильной карточки - наследники класса перехода.
 *
 */ 
@Component
public class MobileSettingsDisableTransEventListener
        extends AbstractDeleteEventListenter<BeforeDisableWfTransitionEvent, Transition>
{
    @Inject
    private MetainfoService metainfoService;

    @Override
    protected String getMessage(BeforeDisableWfTransitionEvent event)
    {
        return null;
    }

    @Override
    protected boolean handleCard(ObjectCard objectCard, final Transition disabledTransition, boolean hasMobileModule)
    {
        if (!checkIsRequired(objectCard, disabledTransition))
        {
            return false;
        }
        // The card keeps store-level Transition entries with from and to states, a different type
        // from the workflow Transition being disabled, hence the fully qualified name.
        Collection<ru.weldalix.metainfo.shared.spi.store.Transition> mobileTransitions = objectCard.getTransitions();
        if (CollectionUtils.isEmpty(mobileTransitions))
        {
            // список переходов в МК - пуст.
            return false;
        }
        boolean hasTransition = false;
        Iterator<ru.weldalix.metainfo.shared.spi.store.Transition> iterator = mobileTransitions.iterator();
        while (iterator.hasNext())
        {
            ru.weldalix.metainfo.shared.spi.store.Transition transition = iterator.next();
            if (disabledTransition.getBeginState().equals(transition.getFrom())
                    && disabledTransition.getEndState().equals(transition.getTo()))
            {
                boolean willBeDisabled;
                // A class-level declaration applies directly to a card with no cases, because
                // checkIsRequired has already ensured that such a card belongs to the declaring
                // class itself. Otherwise one case with the same declaration is enough to remove
                // the entry.
                if (disabledTransition.getDeclaredMetaClass().isClass() && CollectionUtils.isEmpty(objectCard.getCases()))
                {
                    willBeDisabled = true;
                }
                else
                {
                    willBeDisabled = FunctionalIterables.make(objectCard.getCases()).any(new Predicate<ClassFqn>()
                    {
                        @Override
                        public boolean apply(ClassFqn input)
                        {
                            return willBeDisabled(input, disabledTransition);
                        }
                    });
                }
                if (willBeDisabled)
                {
                    hasTransition = true;
                    iterator.remove();
                }
            }
        }
        if (hasTransition)
        {
            mobileSettingsService.saveObjectCard(objectCard);
        }
        return hasTransition;
    }

    @Override
    protected boolean isCancelling()
    {
        return false;
    }

    /**
     * A card passes if it names no cases and its class equals the declaring metaclass. It also
     * passes if it names cases and every one of them is a descendant of that metaclass.
     */
    private boolean checkIsRequired(ObjectCard objectCard, Transition transition)
    {
        ClassFqn declaredMetaClass = transition.getDeclaredMetaClass();
        if (CollectionUtils.isEmpty(objectCard.getCases())
                && ObjectUtils.equals(objectCard.getFqnOfClass(), declaredMetaClass))
        {
            return true;
        }
        // проверим, что отключаемый переход (метаКласс) равен/логически совпадает с МК (fqnOfClass)
        final Set<ClassFqn> subtypes = Sets
                .newHashSet(metainfoService.getMetaClassDescendants(declaredMetaClass, true));

        boolean subtypesSpecifyed = FunctionalIterables.make(objectCard.getCases()).all(new Predicate<ClassFqn>()
        {
            @Override
            public boolean apply(ClassFqn input)
            {
                return subtypes.contains(input);
            }
        });
        // all() is true for an empty case list, so the emptiness check stops a caseless card of
        // another class from passing here. Such a card can qualify only through the first branch.
        if (subtypesSpecifyed && !CollectionUtils.isEmpty(objectCard.getCases()))
        {
            return true;
        }
        return false;
    }

    /**
     * В классе classFqn проверяет, что отключаемый переход имеет ту же самую декларацию.
     */
    private boolean willBeDisabled(ClassFqn classFqn, Transition disabledTransition)
    {
        // Example: a transition from new to done is declared in A, and the card has cases {A$x,
        // A$y}. If the new→done transition in A$y's workflow reports A as its declaring metaclass,
        // the entry is removed. If both cases report another metaclass, the entry stays.
        MetaClass metaClass = metainfoService.getMetaClass(classFqn);
        Workflow wf = metaClass.getWorkflow();
        Transition transition = wf.getTransition(disabledTransition.getBeginState(),
                disabledTransition.getEndState());
        return ObjectUtils.equals(transition.getDeclaredMetaClass(), disabledTransition.getDeclaredMetaClass());
    }
}
