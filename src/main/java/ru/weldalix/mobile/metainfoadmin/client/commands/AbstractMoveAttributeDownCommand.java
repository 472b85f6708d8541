/*
 * Sets the attribute move direction to DOWN (+1), so an attribute swaps with the one after it.
 * Also gives the command a down-arrow icon and the "down" image code.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.resources.client.ImageResource;

import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentContext;

/**
 * Изменяет положение атрибута вниз в общем списке свойств
 */
public abstract class AbstractMoveAttributeDownCommand<C extends MobileContentContext>
        extends AbstractMoveAttributeCommand<C>
{
    public AbstractMoveAttributeDownCommand(MobileCommandParam<C, MobileAttribute, Void> param)
    {
        // DOWN is +1, so a move is allowed only while the index is below size minus one; the last
        // attribute cannot move down.
        super(param, DOWN);
    }

    @Override
    public ImageResource getIcon()
    {
        return WidgetResources.INSTANCE.lDownArrowSort();
    }

    @Override
    protected String getMultiImageCode()
    {
        return "down";
    }
}
