/*
 * Sets the attribute move direction to UP (-1), so an attribute swaps with the one before it. Also
 * gives the command an up-arrow icon and the "up" image code.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;
import com.google.inject.assistedinject.Assisted;

import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentContext;

/**
 * Изменяет положение атрибута в верх в общем списке свойств
 */
public abstract class AbstractMoveAttributeUpCommand<C extends MobileContentContext>
        extends AbstractMoveAttributeCommand<C>
{
    
    public AbstractMoveAttributeUpCommand(@Assisted MobileCommandParam<C, MobileAttribute, Void> param)
    {
        // UP is -1, so a move is allowed only for indices above 0; the first attribute cannot move
        // up.
        super(param, UP);
    }
    
    @Override
    public ImageResource getIcon()
    {
        return WidgetResources.INSTANCE.lUpArrowSort();
    }

    @Override
    protected String getMultiImageCode()
    {
        return "up";
    }
}
