/*
 * Moves a mobile list one place within the settings' lists. Size and index come from the context
 * settings. After the server move, the list is swapped with its neighbour locally and the caller
 * is notified.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import java.util.Collections;
import java.util.List;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;

/**
 * Изменяет положения списка в общем списке
 */
public abstract class AbstractMoveListCommand extends AbstractMoveCommand<MobileSettingsContext, MobileList>
{
    public AbstractMoveListCommand(MobileCommandParam<MobileSettingsContext, MobileList, Void> param, int direction)
    {
        super(param, direction);
    }

    @Override
    protected int getSize()
    {
        // Unlike the attribute variant there is no null check here, so the settings' lists must
        // not be null.
        return getContext().getSettings().getLists().size();
    }

    @Override
    protected int indexOf(Object list)
    {
        // Non-list objects get -1, which makes the base move check return false.
        if (!(list instanceof MobileList))
            return -1;
        
        List<? extends MobileList> lists = getContext().getSettings().getLists();
        return lists.indexOf(list);
    }

    @Override
    protected void moveOnClient(MobileList list)
    {
        int indx = indexOf(list);
        // With three lists, moving index 2 DOWN would swap with index 3 and throw. The base check
        // prevents this by limiting DOWN to indices below size minus one.
        Collections.swap(getContext().getSettings().getLists(), indx, indx + getDirection());
        
        param.getCallback().onSuccess(null);
    }
}
