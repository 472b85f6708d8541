/*
 * Checks mobile settings before a class or case is deleted, acting as the hooks of the base delete
 * listener. A card or list uses the metaclass when it is built on it or lists it among its cases.
 * It also uses it when it shows attributes declared there, or, for lists, has such an attribute in
 * its chain or sort and filtration settings. Without the mobile module the content is deleted or
 * stripped of those references and saved. With it, usage is only reported so the deletion can be
 * cancelled.
 */
package ru.weldalix.mobile.metainfoadmin.server.listeners;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.server.BeforeMetaClassDeleteEvent;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileObjectList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;

@Component
public class MobileSettingsDelMetaClassEventListenter extends AbstractDeleteEventListenter<BeforeMetaClassDeleteEvent, MetaClass>
{
    @Inject
    private SortAndFiltrationDelListentersHelper helper;

    @Override
    protected String getMessage(BeforeMetaClassDeleteEvent event)
    {
        MetaClass metaClass = event.getSource();

        // The message wording depends on whether the deleted metaclass is a class or a case.
        if (metaClass.getFqn().isClass())
        {
            return messages.getMessage("mobile.haveSettingsForClass");
        }
        else
        {
            return messages.getMessage("mobile.haveSettingsForCase");
        }
    }

    @Override
    protected boolean handleCard(ObjectCard card, MetaClass metaClass, boolean hasMobileModule)
    {
        ClassFqn fqn = metaClass.getFqn();

        // A card built on the deleted metaclass itself counts as a whole. Without the module it is
        // deleted outright, and no further checks run.
        if (ObjectUtils.equals(card.getFqnOfClass(), fqn))
        {
            if (!hasMobileModule)
            {
                mobileSettingsService.deleteObjectCard(card.getUuid());
            }
            return true;
        }

        boolean usesMetaClass = false;

        List<ClassFqn> cases = card.getCases();
        if (!CollectionUtils.isEmpty(cases) && cases.contains(fqn))
        {
            if (!hasMobileModule)
            {
                cases.remove(fqn);
                // Example: cases [c1, c2] with c1 deleted leave [c2]. If the deleted case was the
                // last one, the card is switched to fqn.fqnOfClass() and its transitions are
                // cleared.
                if (cases.isEmpty())
                {
                    card.setClazz(fqn.fqnOfClass());
                    card.setTransitions(Lists.newArrayList());
                }
            }
            usesMetaClass = true;
        }

        // The attribute check runs even when a case matched, so declared attributes are removed as
        // well.
        usesMetaClass |= findAttributes(card, metaClass, hasMobileModule);

        if (usesMetaClass && !hasMobileModule)
        {
            mobileSettingsService.saveObjectCard(card);
        }

        return usesMetaClass;
    }

    @Override
    protected boolean handleList(MobileList list, MetaClass metaClass, boolean hasMobileModule)
    {
        ClassFqn fqn = metaClass.getFqn();
        if (ObjectUtils.equals(list.getFqnOfClass(), fqn))
        {
            if (!hasMobileModule)
            {
                mobileSettingsService.deleteObjecList(list.getUuid());
            }
            return true;
        }

        boolean usesMetaClass = false;

        List<ClassFqn> cases = list.getCases();
        if (!CollectionUtils.isEmpty(cases) && cases.contains(fqn))
        {
            if (!hasMobileModule)
            {
                cases.remove(fqn);
                if (cases.isEmpty())
                {
                    // As for cards, a list whose last case is removed is switched to
                    // fqn.fqnOfClass(), but no transitions are reset.
                    list.setClazz(fqn.fqnOfClass());
                }
            }
            usesMetaClass = true;
        }

        usesMetaClass |= findAttributes(list, metaClass, hasMobileModule);
        
        Set<String> declaredAttrs = getDeclaredAttrs(metaClass);
        
        if (list instanceof MobileRelObjectsList)
        {
            List<AttrReference> attrChain = ((MobileRelObjectsList)list).getAttrsChain();
            if(!CollectionUtils.isEmpty(attrChain))
            {
                for (AttrReference attrRef : attrChain)
                {
                    // An entry matches when its class relates to the deleted metaclass by
                    // isSomeClass and its attribute is declared there. Without the module, the
                    // list is replaced by a MobileObjectList built from it, and that new object is
                    // the one saved below.
                    if (attrRef.getClassFqn().isSomeClass(metaClass.getFqn()) && declaredAttrs.contains(attrRef.getAttrCode()))
                    {
                        //выключаем цепочки атрибутов
                        if (!hasMobileModule)
                        {
                            list = new MobileObjectList(list);
                        }
                        usesMetaClass = true;
                    }
                }
            }
        }
        // The helper is consulted only while nothing else has matched, and the loop stops at the
        // first attribute it reports.
        for (String attrCode : declaredAttrs)
        {
            if (usesMetaClass)
            {
                break;
            }
            Attribute attribute = metaClass.getAttribute(attrCode);
            usesMetaClass |= helper.findAttrInSortOfFiltrationSettings(attribute, list);
        }

        if (usesMetaClass && !hasMobileModule)
        {
            mobileSettingsService.saveMobileList(list);
        }

        return usesMetaClass;
    }

    private boolean findAttributes(MobileContent content, MetaClass metaClass, boolean hasMobileModule)
    {
        // Nothing is checked unless the content's class relates to the deleted metaclass by
        // isSomeClass. An empty attribute set or declared set also gives false.
        if (!metaClass.getFqn().isSomeClass(content.getFqnOfClass()))
        {
            return false;
        }
        if (CollectionUtils.isEmpty(content.getAttributes()))
        {
            return false;
        }

        final Set<String> declaredAttrs = getDeclaredAttrs(metaClass);

        if (CollectionUtils.isEmpty(declaredAttrs))
        {
            return false;
        }

        // @formatter:off
        Collection<MobileAttribute> toDelete = CollectionUtils.select(content.getAttributes(),
                new Predicate<MobileAttribute>()
                {
                    @Override
                    public boolean apply(MobileAttribute input)
                    {
                        return declaredAttrs.contains(input.getCode());
                    }
                });
        // @formatter:on
        if (!CollectionUtils.isEmpty(toDelete))
        {
            // Removal uses the matches collected beforehand, so the attribute collection is not
            // changed while select scans it.
            if (!hasMobileModule)
            {
                content.getAttributes().removeAll(toDelete);
            }
            return true;
        }

        return false;
    }
    
    /**
     * Collects the codes of attributes whose declaring metaclass is this one, so attributes
     * inherited from a parent are left out.
     */
    private Set<String> getDeclaredAttrs(MetaClass metaClass)
    {
        Set<String> attrs = Sets.newHashSet();
        for (Attribute attribute : metaClass.getAttributes())
        {
            if (ObjectUtils.equals(attribute.getDeclaredMetaClass(), metaClass.getFqn()))
            {
                attrs.add(attribute.getCode());
            }
        }
        return attrs;
    }
}
