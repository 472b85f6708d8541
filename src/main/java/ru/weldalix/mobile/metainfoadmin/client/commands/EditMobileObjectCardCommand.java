/*
 * Opens EditMobileObjectCardFormPresenter for the object card held in a MobileObjectCardContext
 * through the shared content-command flow.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.mobile.metainfoadmin.client.card.EditMobileObjectCardFormPresenter;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;

public class EditMobileObjectCardCommand
        extends AbstractMobileContentCommand<MobileObjectCardContext, EditMobileObjectCardFormPresenter>
{

    /**
     * Конструктор.
     * 
     * @param param - параметр команды
     */
    @Inject
    public EditMobileObjectCardCommand(@Assisted MobileCommandParam<MobileObjectCardContext, Void, Void> param)
    {
        // The value and result types are Void; only the card context is carried.
        super(param);
    }

}
