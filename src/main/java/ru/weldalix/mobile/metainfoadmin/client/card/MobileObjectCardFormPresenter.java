/*
 * Extends the generic mobile content form with object card fields: checkboxes for the comments and
 * files menus, and a selector of allowed transitions. The selector is built asynchronously by a
 * factory from the class and cases chosen in the form. It is rebuilt whenever either of them
 * changes, keeping only the earlier selections that are still offered. On submit the values are
 * assembled into an ObjectCard and passed to the subclass's doAction, which adds or edits it on
 * the server.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.select2.multi.MultiSelectList;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.FilesSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentFormPresenter;

public abstract class MobileObjectCardFormPresenter<C> extends MobileContentFormPresenter<C>
{
    @Inject
    private SelectTransitionPropertyFactory selectTransitionPropertyFactory;
    
    @Inject
    @Named("checkBox")
    protected HasProperties.Property<Boolean> commentsMenuAvailible;

    @Inject
    @Named("checkBox")
    protected HasProperties.Property<Boolean> filesMenuAvailible;

    /**
     * This is null until the factory delivers a selector and is reset to null at the start of each
     * rebind; doAction and rebindTransitionsProperty check for that.
     */
    protected HasProperties.Property<Collection<Transition>> transitions;
    /**
     * The dialog registration of the current selector is kept so the selector can be removed
     * before a replacement is added.
     */
    private HasProperties.PropertyRegistration<Collection<Transition>> transitionsPR;

    public MobileObjectCardFormPresenter(PropertyDialogBox display, EventBus eventBus)
    {
        super(display, eventBus);
    }
    
    @Override
    protected void bindProperties(final AsyncCallback<Void> callback)
    {
        // The card fields are set up only after the base fields are bound. That way classProperty
        // and caseListProperty are ready before their handlers are attached and before the first
        // selector is built.
        super.bindProperties(new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                commentsMenuAvailible.setCaption(messages.commentsMenuAvailible());
                commentsMenuAvailible.ensureDebugId("commentsMenuAvailible");
                getDisplay().add(commentsMenuAvailible);
                
                filesMenuAvailible.setCaption(messages.filesMenuAvailible());
                filesMenuAvailible.ensureDebugId("filesMenuAvailible");
                getDisplay().add(filesMenuAvailible);

                // The first selector is built with an empty callback, and callback.onSuccess below
                // does not wait for it. The form can therefore be ready before any transitions are
                // shown.
                bindTransitionsProperty(new BasicCallback<Void>());
                
                // A change of class or of cases rebuilds the selector, because the transitions
                // offered depend on both.
                classProperty.addValueChangeHandler(new ValueChangeHandler<String>()
                {
                    @Override
                    public void onValueChange(ValueChangeEvent<String> event)
                    {
                        rebindTransitionsProperty(new BasicCallback<Void>());
                    }
                });
                
                caseListProperty.addValueChangeHandler(new ValueChangeHandler<Collection<String>>()
                {
                    @Override
                    public void onValueChange(ValueChangeEvent<Collection<String>> event)
                    {
                        rebindTransitionsProperty(new BasicCallback<Void>());
                    }
                });
                
                callback.onSuccess(null);
            }
        });
    }

    @Override
    protected void doAction(ClassFqn fqnOfClass, Collection<ClassFqn> cases, Collection<String> profiles,
            final AsyncCallback<Void> callback)
    {
        ObjectCard objectCard = new ObjectCard();
        // The class is stored on the card only when no cases are chosen. For example, with no
        // cases clazz is fqnOfClass and cases is an empty list; with cases, clazz is left unset.
        if (CollectionUtils.isEmpty(cases))
        {
            objectCard.setClazz(fqnOfClass);
        }
        // Lists.newArrayList throws on a null collection, so cases must be non-null even when
        // empty.
        objectCard.setCases(Lists.newArrayList(cases));
        objectCard.setProfiles(profiles);
        objectCard.setCommentsSettings(new CommentsSettings(commentsMenuAvailible.getValue()));
        objectCard.setFilesSettings(new FilesSettings(filesMenuAvailible.getValue()));
        
        // While no selector exists, whether it is still loading or the factory gave none, the
        // card's transitions are left unset.
        if (transitions != null)
        {
            objectCard.setTransitions(Lists.newArrayList(transitions.getValue()));
        }
        
        doAction(objectCard, callback);
    }
    
    /**
     * Both subclasses send the card to the server and report success or failure through the
     * callback.
     */
    protected abstract void doAction(ObjectCard objectCard, AsyncCallback<Void> callback);

    @Override
    protected void ensureDebugIds()
    {
        super.ensureDebugIds();
        DebugIdBuilder.ensureDebugId(transitions, "transitions");
    }

    protected Set<Transition> getAvailibleTransitions()
    {
        // Collects every item the selector's list offers, selected or not. The cast requires the
        // factory's property to use a MultiSelectList as its value widget.
        MultiSelectList<Transition> list = (MultiSelectList<Transition>)transitions.getValueWidget();
        Set<Transition> transitions = Sets.newHashSet();
        for (int i = 0; i < list.getItemCount(); i++)
        {
            transitions.add(list.getItem(i));
        }
        return transitions;
    }

    @Override
    protected String getProfilesPropertryCaption()
    {
        return messages.cardAvailibleToProfiles();
    }

    protected void rebindTransitionsProperty(final AsyncCallback<Void> callback)
    {
        // The current selection is copied before the old selector is dropped so it can be restored
        // afterwards. With no selector, the old value is null.
        final Set<Transition> oldValue = (transitions == null) ? null : Sets.newHashSet(transitions.getValue());
        if (transitionsPR != null)
        {
            transitionsPR.unregister();
        }
        // Clearing the field means doAction ignores transitions until the new selector arrives.
        transitions = null;
        bindTransitionsProperty(new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void response)
            {
                // Only transitions the new selector still offers are kept. For example, old {A, B}
                // with new options {B, C} leaves {B}. A null old value is set as is.
                if (oldValue != null)
                {
                    oldValue.retainAll(getAvailibleTransitions());
                }
                transitions.setValue(oldValue);
                callback.onSuccess(null);
            }
        });
    }

    private void bindTransitionsProperty(final AsyncCallback<Void> callback)
    {
        // Both values are read straight from the form, so classProperty must hold a parseable
        // class. Collections2.transform converts the case strings lazily, as a view.
        ClassFqn fqnOfClass = ClassFqn.parse(classProperty.getValue());
        Collection<ClassFqn> cases = Collections2.transform(caseListProperty.getValue(), ClassFqn.FROM_STRING_CONVERTER);

        selectTransitionPropertyFactory.create(fqnOfClass, cases, new BasicCallback<HasProperties.Property<Collection<Transition>>>()
        {
            @Override
            public void handleSuccess(HasProperties.Property<Collection<Transition>> property)
            {
                // A null property leaves the form as it was and never calls the callback, so a
                // rebind waiting on it does not finish.
                if (property == null)
                {
                    return;
                }
                transitions = property;
                transitions.setCaption(messages.availibleTransitions());
                // A selector that another pending bind added meanwhile is removed first. The
                // registration is kept so the next rebind can remove this field from the dialog.
                if (transitionsPR != null)
                {
                    transitionsPR.unregister();
                }
                transitionsPR = getDisplay().add(transitions);
                DebugIdBuilder.ensureDebugId(transitions, "transitions");
                callback.onSuccess(null);
            }
        });
    }

}
