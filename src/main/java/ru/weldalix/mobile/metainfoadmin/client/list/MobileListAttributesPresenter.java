/*
 * Supplies the list-specific pieces the shared mobile attributes table asks for: its caption and
 * the codes of the commands that add, edit, delete and move attributes of a mobile list. The
 * table, event handling and command wiring come from AbstractMobileContentAttributesPresenter.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfoadmin.client.TableDisplay;
import ru.weldalix.mobile.metainfoadmin.client.AbstractMobileContentAttributesPresenter;

public class MobileListAttributesPresenter
        extends
            AbstractMobileContentAttributesPresenter<MobileListContext>
{
    @Inject
    public MobileListAttributesPresenter(TableDisplay<MobileAttribute> display,
            EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    protected String getAddAttrCommand()
    {
        // Command codes are plain strings; the base presenter looks up the commands by these
        // values, so a change here must match the code the command is registered under.
        return "addMobileAttributeToList";
    }

    @Override
    protected String getCaption()
    {
        // messages is inherited from the base presenter.
        return messages.attrsInList();
    }

    @Override
    protected String getDeleteCommand()
    {
        return "deleteMobileAttributeFromList";
    }

    @Override
    protected String getEditAttributeCommand()
    {
        return "editMobileAttributeInList";
    }

    @Override
    protected String moveAttributeDownCode()
    {
        // The down and up codes name the commands that reorder attributes within the list.
        return "mobileListAttributeDown";
    }

    @Override
    protected String moveAttributeUpCode()
    {
        return "mobileListAttributeUp";
    }

}
