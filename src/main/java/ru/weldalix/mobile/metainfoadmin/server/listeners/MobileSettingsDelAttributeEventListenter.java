/*
 * Checks mobile settings before an attribute is deleted, acting as the hooks of the base delete
 * listener. For cards it looks in the card's attributes. For lists it looks in the attribute chain
 * of related-object lists, in sort and filtration settings via the helper, and in the list's
 * attributes. Without the mobile module it strips the attribute and saves the content; with the
 * module it only reports usage so the base listener can cancel.
 */
package ru.weldalix.mobile.metainfoadmin.server.listeners;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.server.BeforeAttributeDeleteEvent;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;

@Component
public class MobileSettingsDelAttributeEventListenter extends AbstractDeleteEventListenter<BeforeAttributeDeleteEvent, Attribute>
{
    @Inject
    private SortAndFiltrationDelListentersHelper helper;

    @Override
    protected String getMessage(BeforeAttributeDeleteEvent event)
    {
        return messages.getMessage("mobile.haveSettingsForAttr");
    }

    @Override
    protected boolean handleCard(ObjectCard card, Attribute attr, boolean hasMobileModule)
    {
        // The private check removes matching entries only when the module is absent, so the save
        // here persists that removal.
        boolean hasAttribute = hasAttribute(card, attr, hasMobileModule);
        if (hasAttribute && !hasMobileModule)
        {
            mobileSettingsService.saveObjectCard(card);
        }
        return hasAttribute;
    }

    @Override
    protected boolean handleList(MobileList list, Attribute attr, boolean hasMobileModule)
    {
        boolean hasAttribute = false;

        if (list instanceof MobileRelObjectsList)
        {
            List<AttrReference> attrChain = ((MobileRelObjectsList)list).getAttrsChain();
            for (AttrReference attrRef : attrChain)
            {
                // A chain entry matches when the attribute's class relates to the entry's class by
                // isSomeClass and the codes are equal. The first match ends the loop, and without
                // the module the whole chain is set to null.
                if (attr.getMetaClass().getFqn().isSomeClass(attrRef.getClassFqn()) && ObjectUtils.equals(attr.getCode(), attrRef.getAttrCode()))
                {
                    if (!hasMobileModule)
                    {
                        ((MobileRelObjectsList)list).setAttrChain(null);
                    }
                    hasAttribute = true;
                    break;
                }

            }
        }
        // The non-short-circuit |= makes the helper and the attribute check run even after a chain
        // match, so every kind of reference is handled in one pass.
        hasAttribute |= helper.findAttrInSortOfFiltrationSettings(attr, list);

        hasAttribute |= hasAttribute(list, attr, hasMobileModule);

        if (hasAttribute && !hasMobileModule)
        {
            mobileSettingsService.saveMobileList(list);
        }
        return hasAttribute;
    }

    /**
     * Matches by code among the attributes of the content's class. Every matching entry is removed
     * through the iterator, which keeps the loop valid during removal.
     */
    private boolean hasAttribute(MobileContent content, Attribute attr, boolean hasMobileModule)
    {
        boolean found = false;
        Iterator<MobileAttribute> i = content.getAttributes().iterator();
        while (i.hasNext())
        {
            MobileAttribute mobileAttr = i.next();
            // The class test depends only on the content, not the entry. When it fails, no entry
            // matches however the codes compare.
            if (attr.getMetaClass().getFqn().isSomeClass(content.getFqnOfClass())
                    && ObjectUtils.equals(mobileAttr.getCode(), attr.getCode()))
            {
                if (!hasMobileModule)
                {
                    i.remove();
                }
                found = true;
            }
        }
        return found;
    }
}
