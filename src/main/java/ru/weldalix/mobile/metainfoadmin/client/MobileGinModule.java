/*
 * Wires the client-side dependency injection for the mobile-application admin panel. configure
 * registers the shared message bundle, the service, the table displays, the assisted-inject
 * factories and the select-list setup for transitions, then calls configureCommands, which binds
 * one assisted factory per toolbar command. Each command factory is keyed by a fully parameterised
 * CommandProvider type, so a caller asking for it gets instances of the concrete class named in
 * implement(). The first type argument of MobileCommandParam fixes the screen context the command
 * acts in: settings, list or object card. Generic bindings use anonymous TypeLiteral subclasses
 * because erased class literals could not tell, for example, TableDisplay<MobileList> from
 * TableDisplay<ObjectCard>.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.inject.client.AbstractGinModule;
import com.google.gwt.inject.client.assistedinject.GinFactoryModuleBuilder;
import com.google.inject.TypeLiteral;

import javax.inject.Singleton;

import ru.weldalix.common.client.utils.ClosureCommand;
import ru.weldalix.core.client.common.command.CommandFactory.CommandProvider;
import ru.weldalix.core.client.content.factory.ContentFactory;
import ru.weldalix.core.client.content.toolbar.display.factories.MultiImageFactory;
import ru.weldalix.core.client.content.toolbar.display.factories.MultiImageFactoryImpl;
import ru.weldalix.core.client.widgets.columns.LinkToPlaceColumnFactory;
import ru.weldalix.core.client.widgets.select.popup.PopupListSelectCell;
import ru.weldalix.core.client.widgets.select2.SelectListGinModule;
import ru.weldalix.core.client.widgets.select2.extractor.SelectListExtractorDefaultImpl;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.metainfoadmin.client.TableDisplay;
import ru.weldalix.metainfoadmin.client.TableWithArrowsDisplay;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;
import ru.weldalix.mobile.metainfoadmin.client.card.SelectTransitionListCell;
import ru.weldalix.mobile.metainfoadmin.client.card.SelectTransitionListCellFactory;
import ru.weldalix.mobile.metainfoadmin.client.commands.AddAttributeToListCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.AddAttributeToMobileObjectCardCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.AddMobileListCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.AddMobileObjectCardCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.DeleteAttributeFromCardCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.DeleteAttributeFromListCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.DeleteMobileListCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.DeleteMobileListFromCardCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.DeleteMobileObjectCardCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.DeleteObjectCardFromListCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.EditAttributeInListCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.EditMobileAttributeOnCardCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.EditMobileListCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.EditMobileObjectCardCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MobileCommandParam;
import ru.weldalix.mobile.metainfoadmin.client.commands.MobileSettingsCommandFactoryInitializer;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveCardAttributeDownCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveCardAttributeUpCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveListAttributeDownCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveListAttributeUpCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveListDownCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveListUpCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveObjectCardDownCommand;
import ru.weldalix.mobile.metainfoadmin.client.commands.MoveObjectCardUpCommand;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;
import ru.weldalix.objectlist.client.toolbar.ObjectListToolFactoryImpl;

/**
 * Gin модуль на панель администрирование мобильного приложения
 *
 */
public class MobileGinModule extends AbstractGinModule
{
	/**
	 * Bindings declared here are read by the Gin generator when the client is compiled; the order
	 * of the calls does not change the result, but each key may be bound only once across all
	 * installed modules.
	 */
	@Override
	protected void configure()
	{
		// One message bundle instance is shared by every class that injects it.
		bind(MobileSettingsMessages.class).in(Singleton.class);
		// Anyone injecting the MobileSettingsService interface receives MobileSettingsServiceImpl.
		bind(MobileSettingsService.class).to(MobileSettingsServiceImpl.class);
		// Each of the three row types gets the table variant with arrows; the generic argument
		// makes each line a separate binding key.
		bind(new TypeLiteral<TableDisplay<MobileList>>(){}).to(new TypeLiteral<TableWithArrowsDisplay<MobileList>>(){});
		bind(new TypeLiteral<TableDisplay<MobileAttribute>>(){}).to(new TypeLiteral<TableWithArrowsDisplay<MobileAttribute>>(){});
		bind(new TypeLiteral<TableDisplay<ObjectCard>>(){}).to(new TypeLiteral<TableWithArrowsDisplay<ObjectCard>>(){});

		// Assisted-inject factories producing link columns for list and card rows; Gin generates
		// the factory implementation from the interface, so no hand-written class exists for it.
		install(new GinFactoryModuleBuilder().build(new TypeLiteral<LinkToPlaceColumnFactory<MobileList>>(){}));
		install(new GinFactoryModuleBuilder().build(new TypeLiteral<LinkToPlaceColumnFactory<ObjectCard>>(){}));
		
		// Sets up the select-list support for Transition values, using the default extractor both
		// for the code and for the title.
		install(SelectListGinModule.create(Transition.class).
                setCodeExtractor(new TypeLiteral<SelectListExtractorDefaultImpl<Transition>>(){}).
                setTitleExtractor(new TypeLiteral<SelectListExtractorDefaultImpl<Transition>>(){}));

		// Factory methods declared to return PopupListSelectCell will build
		// SelectTransitionListCell instances, with the factory's arguments passed to that class's
		// assisted constructor parameters.
		install(new GinFactoryModuleBuilder().implement(PopupListSelectCell.class, SelectTransitionListCell.class).build(SelectTransitionListCellFactory.class));

		// Assisted factory whose implementation is generated by Gin from the interface.
		install(new GinFactoryModuleBuilder().build(TransitionTitleHtmlFactoryFactory.class));

		// Content created for a mobile list context is served by the generic object-list toolbar
		// factory, reused here with MobileListContext as its type argument.
		bind(new TypeLiteral<ContentFactory<MobileListContext>>(){}).to(new TypeLiteral<ObjectListToolFactoryImpl<MobileListContext>>(){});
		// Command bindings live in a separate method but belong to the same module, so they take
		// effect together with the bindings above.
		configureCommands();
	}

	/**
	 * In each install below, the CommandProvider's first type argument names the concrete command,
	 * and its MobileCommandParam gives the context type, then the row value type (Void for
	 * commands not tied to a row), then a third type that is Void in every binding here.
	 */
	private void configureCommands()
	{
	    // Eager singleton: built as soon as the injector is created, even though no class here
	    // requests it, so its constructor runs at startup.
	    bind(MobileSettingsCommandFactoryInitializer.class).asEagerSingleton();

        // Image factories for the three row types; one binding per generic argument, because each
        // parameterised type is a distinct key.
        bind(new TypeLiteral<MultiImageFactory<MobileList>>(){}).to(new TypeLiteral<MultiImageFactoryImpl<MobileList>>(){});
        bind(new TypeLiteral<MultiImageFactory<MobileAttribute>>(){}).to(new TypeLiteral<MultiImageFactoryImpl<MobileAttribute>>(){});
        bind(new TypeLiteral<MultiImageFactory<ObjectCard>>(){}).to(new TypeLiteral<MultiImageFactoryImpl<ObjectCard>>(){});

	    // List-level commands run in MobileSettingsContext and receive the MobileList row they act
	    // on; adding a list has no row, hence Void.
	    install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveListUpCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveListUpCommand, MobileCommandParam<MobileSettingsContext, MobileList, Void>>>(){}));
	    install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveListDownCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveListDownCommand, MobileCommandParam<MobileSettingsContext, MobileList, Void>>>(){}));
	    install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, DeleteMobileListCommand.class)
                .build(new TypeLiteral<CommandProvider<DeleteMobileListCommand, MobileCommandParam<MobileSettingsContext, MobileList, Void>>>(){}));
	    install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, AddMobileListCommand.class)
                .build(new TypeLiteral<CommandProvider<AddMobileListCommand, MobileCommandParam<MobileSettingsContext, Void, Void>>>(){}));
	    // Commands on attributes inside a list run in MobileListContext with the MobileAttribute
	    // row; adding an attribute has no row yet.
	    install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveListAttributeUpCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveListAttributeUpCommand, MobileCommandParam<MobileListContext, MobileAttribute, Void>>>(){}));
	    install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveListAttributeDownCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveListAttributeDownCommand, MobileCommandParam<MobileListContext, MobileAttribute, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, DeleteAttributeFromListCommand.class)
                .build(new TypeLiteral<CommandProvider<DeleteAttributeFromListCommand, MobileCommandParam<MobileListContext, MobileAttribute, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, AddAttributeToListCommand.class)
                .build(new TypeLiteral<CommandProvider<AddAttributeToListCommand, MobileCommandParam<MobileListContext, Void, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, EditAttributeInListCommand.class)
                .build(new TypeLiteral<CommandProvider<EditAttributeInListCommand, MobileCommandParam<MobileListContext, MobileAttribute, Void>>>(){}));
        // Editing the list itself and removing it from a card also run in MobileListContext, but
        // take no row value.
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, EditMobileListCommand.class)
                .build(new TypeLiteral<CommandProvider<EditMobileListCommand, MobileCommandParam<MobileListContext, Void, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, DeleteMobileListFromCardCommand.class)
                .build(new TypeLiteral<CommandProvider<DeleteMobileListFromCardCommand, MobileCommandParam<MobileListContext, Void, Void>>>(){}));
        // Object-card commands on the settings screen run in MobileSettingsContext; adding has no
        // row, while moving or removing a card passes the ObjectCard row.
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, AddMobileObjectCardCommand.class)
                .build(new TypeLiteral<CommandProvider<AddMobileObjectCardCommand, MobileCommandParam<MobileSettingsContext, Void, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveObjectCardUpCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveObjectCardUpCommand, MobileCommandParam<MobileSettingsContext, ObjectCard, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveObjectCardDownCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveObjectCardDownCommand, MobileCommandParam<MobileSettingsContext, ObjectCard, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, DeleteObjectCardFromListCommand.class)
                .build(new TypeLiteral<CommandProvider<DeleteObjectCardFromListCommand, MobileCommandParam<MobileSettingsContext, ObjectCard, Void>>>(){}));
        // Commands on an opened object card run in MobileObjectCardContext; editing or deleting
        // the card and adding an attribute take no row.
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, EditMobileObjectCardCommand.class)
                .build(new TypeLiteral<CommandProvider<EditMobileObjectCardCommand, MobileCommandParam<MobileObjectCardContext, Void, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, DeleteMobileObjectCardCommand.class)
                .build(new TypeLiteral<CommandProvider<DeleteMobileObjectCardCommand, MobileCommandParam<MobileObjectCardContext, Void, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, AddAttributeToMobileObjectCardCommand.class)
                .build(new TypeLiteral<CommandProvider<AddAttributeToMobileObjectCardCommand, MobileCommandParam<MobileObjectCardContext, Void, Void>>>(){}));
        // Moving, editing and deleting an attribute on a card pass the MobileAttribute row.
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveCardAttributeUpCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveCardAttributeUpCommand, MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, MoveCardAttributeDownCommand.class)
                .build(new TypeLiteral<CommandProvider<MoveCardAttributeDownCommand, MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, EditMobileAttributeOnCardCommand.class)
                .build(new TypeLiteral<CommandProvider<EditMobileAttributeOnCardCommand, MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void>>>(){}));
        install(new GinFactoryModuleBuilder().implement(ClosureCommand.class, DeleteAttributeFromCardCommand.class)
                .build(new TypeLiteral<CommandProvider<DeleteAttributeFromCardCommand, MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void>>>(){}));
	}
}
