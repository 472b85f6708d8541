/*
 * Supplies the card-specific caption and command codes for the attribute table on a mobile object
 * card page. The table, its data and its actions come from the generic mobile content attributes
 * presenter, which calls these methods and runs the codes they return.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfoadmin.client.TableDisplay;
import ru.weldalix.mobile.metainfoadmin.client.AbstractMobileContentAttributesPresenter;

public class MobileObjectCardAttributesPresenter extends AbstractMobileContentAttributesPresenter<MobileObjectCardContext>
{
    @Inject
    public MobileObjectCardAttributesPresenter(TableDisplay<MobileAttribute> display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * Each method below only returns a fixed command code. Which table action uses each code is
     * decided by the base presenter that calls it.
     */
    @Override
    protected String getAddAttrCommand()
    {
        return "addAttributeToMobileObjectCard";
    }

    @Override
    protected String getCaption()
    {
        return messages.attrsOnCard();
    }

    @Override
    protected String getDeleteCommand()
    {
        return "deleteMobileAttributeFromCard";
    }

    @Override
    protected String getEditAttributeCommand()
    {
        return "editMobileAttributeIncard";
    }

    @Override
    protected String moveAttributeDownCode()
    {
        return "mobileCardAttributeDown";
    }

    @Override
    protected String moveAttributeUpCode()
    {
        return "mobileCardAttributeUp";
    }

}
