/*
 * Shows the read-only properties of a mobile object card in an info panel, with toolbar buttons to
 * edit or delete the card. The owner calls init with a card context before binding. onBind then
 * builds the refresh callback, the toolbar and the property rows, and fills them. refreshDisplay
 * reads the card and interface info from the shared context on every call, turning class and case
 * identifiers and profile codes into titles and transitions into HTML lines. After a successful
 * edit or delete, the callback fires a RefreshCardEvent on the context's event bus.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.common.base.Function;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.rpc.AsyncCallback;

import javax.inject.Inject;
import javax.inject.Named;

import ru.weldalix.commons.shared.utils.StringUtilities;
import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.content.toolbar.display.ToolBarDisplayMediator;
import ru.weldalix.core.client.content.toolbar.display.factories.ButtonFactory;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.mvp.BasicPresenter;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.FilesSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.metainfoadmin.client.attributes.InfoDisplay;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.RefreshCardEvent;
import ru.weldalix.mobile.metainfoadmin.client.TransitionTitleHtmlFactory;
import ru.weldalix.mobile.metainfoadmin.client.TransitionTitleHtmlFactoryFactory;
import ru.weldalix.mobile.metainfoadmin.client.commands.MobileCommandParam;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;

/**
 * Презентер панели со свойствами мобильной карточки объекта
 *
 */
public class MobileObjectCardPropertiesPresenter extends BasicPresenter<InfoDisplay>
{
    /**
     * Used in init to create the transition title factory from the card context.
     */
    @Inject
    private TransitionTitleHtmlFactoryFactory transitionTitleHtmlFactoryFactory;
    @Inject
    private ButtonFactory buttonFactory;
    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private CommonMessages cmessages;
    /**
     * Row with the title of the card's metaclass; the rows below show case titles, profile titles,
     * the comment and file menu flags and the transition list.
     */
    @Inject
    @Named("text")
    private Property<String> clazz;
    @Inject
    @Named("text")
    private Property<String> cases;
    @Inject
    @Named("text")
    private Property<String> profiles;
    @Inject
    @Named("booleanImage")
    private Property<Boolean> commentsMenuAvailible;
    @Inject
    @Named("booleanImage")
    private Property<Boolean> filesMenuAvailible;
    /**
     * Holds HTML rather than plain text, so the break tags built in refreshDisplay put each
     * transition on its own line.
     */
    @Inject
    @Named("htmlText")
    private Property<String> transitions;

    /**
     * Field initializers run only after super(display, eventBus) returns, which is what lets
     * getDisplay() be called here.
     */
    private ToolBarDisplayMediator<ObjectCard> toolBar = new ToolBarDisplayMediator<ObjectCard>(getDisplay().getToolBar());
    private TransitionTitleHtmlFactory transitionTitleHtmlFactory;
    /**
     * Assigned in onBind before the toolbar is built, because the command param shared by both
     * buttons captures it.
     */
    private AsyncCallback<Void> refreshCallback;
    private MobileObjectCardContext context;

    /**
     * Конструктор
     */
    @Inject
    public MobileObjectCardPropertiesPresenter(InfoDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * Добавляет контекст
     */
    public void init(MobileObjectCardContext context)
    {
        // Must run before the presenter is bound, since onBind, bindToolbar and refreshDisplay all
        // read context and the title factory.
        this.context = context;
        transitionTitleHtmlFactory = transitionTitleHtmlFactoryFactory.create(context);
    }

    @Override
    public void refreshDisplay()
    {
        ObjectCard card = context.getContent();
        // Declared final because the anonymous join functions below capture it.
        final InterfaceInfo info = context.getInterfaceInfo();
        
        clazz.setValue(info.getMetaClassTitle(card.getFqnOfClass()));
        
        // Each case identifier is mapped to its metaclass title before joining, so the row shows
        // titles, not identifiers.
        cases.setValue(StringUtilities.join(card.getCases(), new Function<ClassFqn, String>()
        {
            @Override
            public String apply(ClassFqn input)
            {
                return info.getMetaClassTitle(input);
            }
        }));
        
        // Profile codes are likewise replaced by profile titles before joining.
        profiles.setValue(StringUtilities.join(card.getProfiles(), new Function<String, String>()
        {
            @Override
            public String apply(String input)
            {
                return info.getProfileTitle(input);
            }
        }));
        
        CommentsSettings commentsSettings = card.getCommentsSettings();
        // A card with no comments settings is shown with the menu off; files settings are treated
        // the same way below.
        commentsMenuAvailible.setValue(commentsSettings == null ? false : commentsSettings.isEnabled());
        FilesSettings filesSettings = card.getFilesSettings();
        filesMenuAvailible.setValue(filesSettings == null ? false : filesSettings.isEnabled());
        SafeHtmlBuilder sb = new SafeHtmlBuilder();
        for (Transition transition : card.getTransitions())
        {
            // Each transition's title HTML is followed by a break, so two transitions give
            // A<br>B<br>, and a card with no transitions leaves the row empty.
            sb.append(transitionTitleHtmlFactory.create(transition)).append(SafeHtmlUtils.fromSafeConstant("<br>"));
        }
        transitions.setValue(sb.toSafeHtml().asString());
    }

    @Override
    protected void onBind()
    {
        getDisplay().setTitle(messages.cardProperties());
        // On success it fires a RefreshCardEvent on the context's bus so that listeners redraw the
        // card.
        refreshCallback = new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                context.getEventBus().fireEvent(new RefreshCardEvent());
            }
        };
        // The toolbar is built after refreshCallback is assigned, otherwise the buttons' param
        // would hold null; values are filled in only after the rows are added.
        bindToolbar();
        bindProperties();
        refreshDisplay();
    }

    private void bindProperties()
    {
        clazz.setCaption(messages.clazz());
        getDisplay().add(clazz);
        cases.setCaption(messages.cases());
        getDisplay().add(cases);
        profiles.setCaption(messages.cardAvailibleToProfiles());
        getDisplay().add(profiles);
        commentsMenuAvailible.setCaption(messages.commentsMenuAvailible());
        getDisplay().add(commentsMenuAvailible);
        filesMenuAvailible.setCaption(messages.filesMenuAvailible());
        getDisplay().add(filesMenuAvailible);
        transitions.setCaption(messages.availibleTransitions());
        getDisplay().add(transitions);
        // Aligns the transitions caption cell to the top so it stays beside the first line of a
        // multi-line list.
        transitions.getCaptionWidget().asWidget().getElement().getParentElement().getStyle().setVerticalAlign(Style.VerticalAlign.TOP);
        ensureDebugIds();
    }

    private void bindToolbar()
    {
        // One param is shared by both buttons, carrying the context and the refresh callback; its
        // middle argument is null.
        CommandParam<Void, Void> param = new MobileCommandParam<>(context, null, refreshCallback);
        toolBar.add(buttonFactory.create("editMobileContent", cmessages.edit(), "editMobileObjectCard", param));
        toolBar.add(buttonFactory.create("delMobileContent", cmessages.delete(), "deleteMobileObjectCard", param));
        toolBar.bind();
    }

    private void ensureDebugIds()
    {
        // Gives each property row a fixed debug id suffix so the rows can be located by id.
        DebugIdBuilder.ensureDebugId(clazz, "class");
        DebugIdBuilder.ensureDebugId(cases, "cases");
        DebugIdBuilder.ensureDebugId(profiles, "profiles");
        DebugIdBuilder.ensureDebugId(commentsMenuAvailible, "commentsMenuAvailible");
        DebugIdBuilder.ensureDebugId(filesMenuAvailible, "filesMenuAvailible");
        DebugIdBuilder.ensureDebugId(transitions, "transitions");
    }

}
