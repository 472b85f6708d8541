/*
 * Moves an attribute one place up or down within the context content's attribute list. Size and
 * index lookups feed the base class's move check. After the server move, the local list is swapped
 * to match and the caller is notified.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import java.util.Collections;
import java.util.List;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentContext;

/**
 * Изменяет положение атрибута в общем списке атрибутов контента
 */
public abstract class AbstractMoveAttributeCommand<C extends MobileContentContext>
        extends AbstractMoveCommand<C, MobileAttribute>
{
    
    public AbstractMoveAttributeCommand(MobileCommandParam<C, MobileAttribute, Void> param, int direction)
    {
        super(param, direction);
    }

    @Override
    protected int getSize()
    {
        List<MobileAttribute> attributes = getContext().getContent().getAttributes();
        // A null or empty list counts as size 0, so no attribute can be moved down.
        return CollectionUtils.isEmpty(attributes) ? 0 : attributes.size();
    }

    @Override
    protected int indexOf(Object attribute)
    {
        // Anything that is not an attribute gets -1, which makes the base class's move check
        // return false.
        if (!(attribute instanceof MobileAttribute))
            return -1;
        
        List<MobileAttribute> attributes = getContext().getContent().getAttributes();
        if (attributes == null)
            return -1;
        
        // Index is found by equals; -1 means the attribute is absent.
        return attributes.indexOf(attribute);
    }

    @Override
    protected void moveOnClient(MobileAttribute object)
    {
        int indx = indexOf(object);

        List<MobileAttribute> attributes = getContext().getContent().getAttributes();
        // Swaps with the neighbour at indx + direction; for example, index 2 moving UP (-1) swaps
        // with index 1. An index outside the list makes the swap throw, so the move must be
        // allowed by the base check first.
        Collections.swap(attributes, indx, indx + getDirection());

        // The caller is told only after both the server and the local list have changed.
        param.getCallback().onSuccess(null);
    }
}
