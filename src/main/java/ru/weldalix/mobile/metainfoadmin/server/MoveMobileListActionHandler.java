/*
 * Moves one mobile list one place in the stored order of lists, in a write transaction. The whole
 * settings object is loaded and the list is found by uuid. The list is swapped with the one at its
 * index plus the action's direction, and the settings are written back through importSettings.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileListAction;

@Component
public class MoveMobileListActionHandler extends TransactionalActionHandler<MoveMobileListAction, EmptyResult>
{

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Override
    public EmptyResult executeInTransaction(MoveMobileListAction action, ExecutionContext context) throws DispatchException
    {
        MobileSettings mobileSettings = mobileSettingsService.getSettingsOrEmpty();
        List<? extends MobileList> lists = mobileSettings.getLists();
        // The probe from MobileContent.byUuid is matched with indexOf, and a negative index means
        // no list matched, so the handler fails before changing the order.
        int indx = lists.indexOf(MobileContent.byUuid(action.getUuid()));
        if (indx < 0)
            throw new IllegalStateException("Object list not found");
        // With lists A, B and C, moving B with direction -1 swaps indices 1 and 0 and gives B, A,
        // C.
        Collections.swap(lists,indx, indx+action.getDirection());
        // The whole settings object is written back, not only the moved list, since the order
        // lives in the settings' list of lists.
        mobileSettingsService.importSettings(mobileSettings);
        return new EmptyResult();
    }
}
