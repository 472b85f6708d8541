/*
 * Opens EditMobileListFormPresenter for the list held in a MobileListContext through the shared
 * content-command flow. It needs no value beyond the context.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.mobile.metainfoadmin.client.EditMobileListFormPresenter;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

public class EditMobileListCommand
        extends AbstractMobileContentCommand<MobileListContext, EditMobileListFormPresenter>
{

    /**
     * Конструктор.
     * 
     * @param param - параметр команды
     */
    @Inject
    public EditMobileListCommand(@Assisted MobileCommandParam<MobileListContext, Void, Void> param)
    {
        // The param's value and result are Void; everything the form needs is in the list context.
        super(param);
    }

}
