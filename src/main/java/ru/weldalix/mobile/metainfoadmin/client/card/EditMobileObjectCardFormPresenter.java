/*
 * Edits an existing mobile object card. It fills the shared card form from the card held in the
 * page context and saves changes under that card's UUID. Filling runs as a chain of callbacks: the
 * class goes in first, then the cases, checkboxes and profiles once showCases succeeds, and the
 * selection of transitions only after the transition selector is rebuilt. After a save the context
 * receives the server's DTO, so later reads of the context return the updated card.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.common.collect.Collections2;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;

import javax.inject.Inject;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.FilesSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;

public class EditMobileObjectCardFormPresenter extends MobileObjectCardFormPresenter<MobileObjectCardContext>
{
    @Inject
    public EditMobileObjectCardFormPresenter(PropertyDialogBox display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    public void refreshDisplay()
    {
        final ObjectCard card = context.getContent();
        // The class is set first because showCases and the transition rebind both read
        // classProperty's value.
        classProperty.setValue(card.getFqnOfClass().toString());
        showCases(classProperty.getValue(), new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void input)
            {
                // Case values are applied only after showCases reports success, and they are
                // converted with ClassFqn.TO_STRING_CONVERTER to match the string values the case
                // list uses.
                caseListProperty.setValue(Collections2.transform(card.getCases(), ClassFqn.TO_STRING_CONVERTER));
                profilesProperty.setValue(card.getProfiles());
                
                CommentsSettings commentsSettings = card.getCommentsSettings();
                // A card without comments settings shows the checkbox unchecked; files settings
                // below follow the same rule.
                commentsMenuAvailible.setValue((commentsSettings == null) ? false : commentsSettings.isEnabled());
                
                FilesSettings filesSettings = card.getFilesSettings();
                filesMenuAvailible.setValue((filesSettings == null) ? false : filesSettings.isEnabled());
                
                // The selector is rebuilt for the class and cases just set, because the
                // transitions offered depend on both.
                rebindTransitionsProperty(new BasicCallback<Void>()
                {
                    @Override
                    public void handleSuccess(Void input)
                    {
                        Collection<Transition> selected = card.getTransitions();
                        // Saved transitions that the new selector no longer offers are dropped
                        // before display. For example, saved {A, B} with offered {B, C} shows {B}.
                        // A null or empty collection is passed through unchanged.
                        if (!CollectionUtils.isEmpty(selected))
                        {
                            selected.retainAll(getAvailibleTransitions());
                        }
                        transitions.setValue(selected);
                    }
                });    
            }
        });
    }

    @Override
    protected void doAction(ObjectCard objectCard, final AsyncCallback<Void> callback)
    {
        // The UUID comes from the card already in the context, because the freshly built
        // objectCard is a new instance.
        mobileSettingsService.editObjectCard(context.getContent().getUuid(), objectCard, new BasicCallback<MobileObjectCardDto>()
        {
            @Override
            public void handleFailure(Throwable t)
            {
                callback.onFailure(t);
            }
            
            @Override
            public void handleSuccess(MobileObjectCardDto dto)
            {
                // The context is updated before the form's callback, so anything reacting to
                // success already reads the server's copy.
                context.setDto(dto);
                callback.onSuccess(null);
            }
        });
    }

    @Override
    protected String getCaption()
    {
        return messages.cardEdit();
    }

}
