/*
 * Shows the read-only properties of a mobile list (title, class, cases, link to the current user,
 * profiles) with a toolbar holding edit and delete buttons. `init` must be called before `bind`.
 * `onBind` builds the refresh callback, binds the toolbar, adds one captioned text row per
 * property and assigns debug ids. `refreshDisplay` fills the rows from the context's list and its
 * `InterfaceInfo`, turning codes and class identifiers into titles. When a toolbar command
 * succeeds, a `RefreshCardEvent` is fired on the context's bus.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.common.base.Function;
import com.google.gwt.event.shared.EventBus;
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
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.metainfoadmin.client.attributes.InfoDisplay;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;
import ru.weldalix.mobile.metainfoadmin.client.RefreshCardEvent;
import ru.weldalix.mobile.metainfoadmin.client.commands.MobileCommandParam;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;

/**
 * Класс штатного представления свойств списка в мобльной версии.
 */
public class MobileListPropertiesPresenter extends BasicPresenter<InfoDisplay>
{
    @Inject
    private MobileSettingsMessages messages;
    @Inject
    private CommonMessages cmessages;
    @Inject
    private MetainfoUtils utils;
    @Inject
    private ButtonFactory buttonFactory;

    @Inject
    @Named("text")
    private HasProperties.Property<String> title;
    @Inject
    @Named("text")
    private HasProperties.Property<String> clazz;
    @Inject
    @Named("text")
    private HasProperties.Property<String> cases;
    @Inject
    @Named("text")
    private HasProperties.Property<String> linkToCurrentUser;
    @Inject
    @Named("text")
    private HasProperties.Property<String> profiles;

    /**
     * Created in `onBind` before `bindToolbar`, because the command parameter built there captures
     * this callback.
     */
    private AsyncCallback<Void> refreshCallback;
    /**
     * Wraps the display's toolbar from construction on; buttons are added and the mediator bound
     * only in `bindToolbar`.
     */
    private ToolBarDisplayMediator<MobileList> toolBar = new ToolBarDisplayMediator<MobileList>(getDisplay().getToolBar());
    private MobileListContext context;

    /**
     * Конструктор.
     * 
     * @param display
     *            - см. {@link BasicPresenter}.
     * @param eventBus
     *            - см. {@link BasicPresenter}.
     */
    @Inject
    public MobileListPropertiesPresenter(InfoDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * Инициализирует презентер
     * 
     * @param context
     *            - контекст отображения настроек списка.
     */
    public void init(final MobileListContext context)
    {
        this.context = context;
    }
    
    /**
     * Вызывать, когда нужно перерисовать объектную карточку.
     */
    @Override
    public void refreshDisplay()
    {
        super.refreshDisplay();
        // All values come from the list and interface info held by the context at call time, so a
        // refresh after the context changes shows the new data.
        MobileList list = context.getContent();
        final InterfaceInfo info = context.getInterfaceInfo();
        title.setValue(utils.getLocalizedValue(list.getCaption()));
        clazz.setValue(info.getMetaClassTitle(list.getFqnOfClass()));
        // Each case identifier is mapped to its metaclass title before joining, e.g. two cases
        // give their two titles in list order.
        cases.setValue(StringUtilities.join(list.getCases(), new Function<ClassFqn, String>()
        {
            @Override
            public String apply(ClassFqn input)
            {
                return info.getMetaClassTitle(input);
            }
        }));
        
        // Only a related-objects list has an attribute chain; a chain of two references renders as
        // "Title1 / Title2".
        if (list instanceof MobileRelObjectsList)
        {
            linkToCurrentUser.setValue(StringUtilities.join(((MobileRelObjectsList)list).getAttrsChain(), " / ", 
                    new Function<AttrReference, String>()
                    {
                        @Override
                        public String apply(AttrReference input)
                        {
                            // An `AttributeFqn` is built from each reference's class and attribute
                            // code so the interface info can resolve its title.
                            return info.getAttrTitle(new AttributeFqn(input.getClassFqn(), input.getAttrCode()));
                        }
                    })
            );
        }
        else
        {
            // Other list kinds get an empty value, which also clears a value left by an earlier
            // render.
            linkToCurrentUser.setValue("");
        }
            
        // Profile codes are shown as profile titles looked up in the interface info.
        profiles.setValue(StringUtilities.join(list.getProfiles(), new Function<String, String>()
        {
            @Override
            public String apply(String input)
            {
                return info.getProfileTitle(input);
            }
        }));
    }
    
    @Override
    protected void onBind()
    {
        getDisplay().setTitle(messages.listProperties());
        
        // Commands report completion through this callback; on success it asks the card to redraw
        // rather than redrawing only this section.
        refreshCallback = new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                context.getEventBus().fireEvent(new RefreshCardEvent());
            }
        };
        
        bindToolbar();
        
        // Rows are added in this order, which is the order they appear in the display.
        title.setCaption(messages.listTitle());
        getDisplay().add(title);
        
        clazz.setCaption(messages.clazz());
        getDisplay().add(clazz);
        
        cases.setCaption(messages.cases());
        getDisplay().add(cases);
        
        linkToCurrentUser.setCaption(messages.linkWithCurrentUser());
        getDisplay().add(linkToCurrentUser);
        
        profiles.setCaption(messages.availibleToProfiles());
        getDisplay().add(profiles);
        
        ensureDebugIds();
    }
    
    private void bindToolbar()
    {
        // The same parameter, carrying the context, a null value and the refresh callback, is
        // shared by both buttons, so either command's success refreshes the card.
        CommandParam<Void,Void> param = new MobileCommandParam<>(context, null, refreshCallback);
        
        // The arguments are the button id, its caption and the code of the command the button
        // runs.
        toolBar.add(buttonFactory.create("editMobileContent", cmessages.edit(), "editMobileList", param));
        toolBar.add(buttonFactory.create("delMobileContent", cmessages.delete(), "deleteMobileListFromCard", param));
        
        toolBar.bind();
    }

    private void ensureDebugIds()
    {
        DebugIdBuilder.ensureDebugId(title, "title");
        DebugIdBuilder.ensureDebugId(clazz, "class");
        DebugIdBuilder.ensureDebugId(cases, "cases");
        DebugIdBuilder.ensureDebugId(linkToCurrentUser, "linkToCurrentUser");
        DebugIdBuilder.ensureDebugId(profiles, "profiles");
    }

}
