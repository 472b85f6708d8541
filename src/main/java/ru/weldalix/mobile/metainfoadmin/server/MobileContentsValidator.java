/*
 * Checks mobile contents such as object cards and lists against the metainfo before they are
 * stored. When something they reference is missing, it throws ClassMetainfoServiceException with a
 * localized message. validateCard and validateList both start with validateContent, which checks
 * the class, each case and each profile. Cards then check their selected transitions against the
 * workflows, and related-object lists check their attribute chain. validateAttribute stands apart
 * and checks a single attribute code against the content's class hierarchy.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Sets;
import com.googlecode.functionalcollections.Block;
import com.googlecode.functionalcollections.FunctionalIterables;

import java.util.Collection;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.commons.shared.utils.StringUtilities;
import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.SecurityService;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.metainfo.shared.spi.store.Transition;

@Component
public class MobileContentsValidator
{
    @Inject
    private MetainfoService metainfoService;
    @Inject
    private SecurityService securityService;
    @Inject
    private MessageFacade messages;

    /**
     * Matches transitions that the given workflow lacks, so filtering with it leaves exactly the
     * transitions that fail validation.
     */
    private static class TransitionFilter implements Predicate<Transition>
    {
        private Workflow wf;

        public TransitionFilter(Workflow wf)
        {
            this.wf = wf;
        }

        @Override
        public boolean apply(Transition input)
        {
            // A transition is looked up by its begin and end state codes, and a null result means
            // the workflow has no such pair.
            if (wf.getTransition(input.getFrom(), input.getTo()) == null)
                return true;
            return false;
        }
    }

    /**
     * An attribute passes when any class returned as a descendant of the content's class has its
     * code; otherwise the message names the attribute code.
     */
    public void validateAttribute(MobileContent content, final MobileAttribute attribute)
    {
        boolean attrExists = FunctionalIterables.make(metainfoService.getMetaClassDescendants(content.getFqnOfClass(), true))
                .transform(new Function<ClassFqn, MetaClass>()
                {
                    @Override
                    public MetaClass apply(ClassFqn input)
                    {
                        return metainfoService.getMetaClass(input);
                    }
                }).any(new Predicate<MetaClass>()
                {
                    @Override
                    public boolean apply(MetaClass input)
                    {
                        return input.hasAttribute(attribute.getCode());
                    }
                });
        if (!attrExists)
            throw new ClassMetainfoServiceException(messages.getMessage("mobile.attrNotFound", attribute.getCode()));
    }

    public void validateCard(ObjectCard objectCard)
    {
        validateContent(objectCard);

        // With no transitions selected, nothing beyond validateContent is checked.
        if (!CollectionUtils.isEmpty(objectCard.getTransitions()))
        {
            // With cases, each transition must exist in every case's workflow. Missing transitions
            // from all cases are gathered into one set and reported in a single message that names
            // the card's class, each case title in quotes and the missing pairs.
            if (!CollectionUtils.isEmpty(objectCard.getCases()))
            {
                Set<Transition> notFound = Sets.newHashSet();
                for (ClassFqn fqn : objectCard.getCases())
                {
                    MetaClass metaClass = metainfoService.getMetaClass(fqn);
                    notFound.addAll(FunctionalIterables.make(objectCard.getTransitions())
                            .filter(new TransitionFilter(metaClass.getWorkflow()))
                            .toSet());
                }
                if (!CollectionUtils.isEmpty(notFound))
                    throw new ClassMetainfoServiceException(messages.getMessage("mobile.transitionsNotFoundInCases",
                            metainfoService.getMetaClass(objectCard.getFqnOfClass()).getTitle(),
                            StringUtilities.join(objectCard.getCases(), new Function<ClassFqn, String>()
                            {
                                @Override
                                public String apply(ClassFqn input)
                                {
                                    return new StringBuilder("\"").append(metainfoService.getMetaClass(input).getTitle())
                                            .append("\"")
                                            .toString();
                                }
                            }), getTransitionList(notFound)));
            }
            else
            {
                // Without cases, the transitions are checked against the workflow of the card's
                // class alone.
                MetaClass metaClass = metainfoService.getMetaClass(objectCard.getFqnOfClass());
                Workflow wf = metaClass.getWorkflow();
                Collection<Transition> notFound =
                        FunctionalIterables.make(objectCard.getTransitions()).filter(new TransitionFilter(wf)).toCollection();
                if (!CollectionUtils.isEmpty(notFound))
                    throw new ClassMetainfoServiceException(messages.getMessage("mobile.transitionsNotFoundInClass",
                            metaClass.getTitle(), getTransitionList(notFound)));
            }
        }
    }

    public void validateList(MobileList mobileList)
    {
        validateContent(mobileList);

        // For related-object lists, each link of the attribute chain is looked up by its class and
        // attribute code. The returned attribute is not used; only the lookups themselves serve as
        // the check.
        if (mobileList instanceof MobileRelObjectsList)
            if (!CollectionUtils.isEmpty(((MobileRelObjectsList) mobileList).getAttrsChain()))
                FunctionalIterables.make(((MobileRelObjectsList) mobileList).getAttrsChain()).each(new Block<AttrReference>()
                {
                    @Override
                    public void apply(AttrReference input)
                    {
                        metainfoService.getMetaClass(input.getClassFqn()).getAttribute(input.getAttrCode());
                    }
                });
    }

    /**
     * Formats transitions for error messages as quoted from->to pairs joined by
     * StringUtilities.join; a transition from code open to code closed becomes "open->closed".
     */
    private String getTransitionList(Collection<Transition> transitions)
    {
        return StringUtilities.join(transitions, new Function<Transition, String>()
        {
            @Override
            public String apply(Transition transition)
            {
                return new StringBuilder("\"").append(transition.getFrom())
                        .append("->")
                        .append(transition.getTo())
                        .append("\"")
                        .toString();
            }
        });
    }

    /**
     * The class is asserted first, then each case. A profile code is rejected when the security
     * service returns no profile for it, and the message names that code and the title of the
     * content's class.
     */
    private void validateContent(final MobileContent content)
    {
        metainfoService.assertMetaClassExists(content.getFqnOfClass());
        if (!CollectionUtils.isEmpty(content.getCases()))
        {
            FunctionalIterables.make(content.getCases()).each(new Block<ClassFqn>()
            {
                @Override
                public void apply(ClassFqn input)
                {
                    metainfoService.assertMetaClassExists(input);
                }
            });
        }
        if (!CollectionUtils.isEmpty(content.getProfiles()))
        {
            FunctionalIterables.make(content.getProfiles()).each(new Block<String>()
            {
                @Override
                public void apply(String input)
                {
                    if (securityService.getProfile(input) == null)
                        throw new ClassMetainfoServiceException(messages.getMessage("metainfo.security.profileNotFound",
                                input, metainfoService.getMetaClass(content.getFqnOfClass()).getTitle()));
                }
            });
        }
    }
}
