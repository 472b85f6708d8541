/*
 * Fills the shared CommandFactory with the mobile-settings commands, pairing each code in
 * MobileSettingsCommandCode with an injected provider. All 22 codes are registered once each, in
 * four groups: lists, list attributes, object cards and card attributes. Every provider's param
 * uses one of three contexts: MobileSettingsContext for items across the whole settings,
 * MobileListContext for one list, or MobileObjectCardContext for one card. The value type shows
 * whether a command acts on an item passed in (MobileList, ObjectCard or MobileAttribute) or only
 * on what its context holds (Void). Every result type is Void.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandFactory;
import ru.weldalix.core.client.common.command.CommandFactory.CommandProvider;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsContext;
import ru.weldalix.mobile.metainfoadmin.client.card.MobileObjectCardContext;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

/**
 * Заполнитель фабрики комманд
 *
 */
public class MobileSettingsCommandFactoryInitializer
{
    /**
     * Registration happens in the constructor, so the codes are available only after the injector
     * has built this class. Each provider's parameter type fixes the context and value its command
     * expects, and callers must build a MobileCommandParam of that shape for the code.
     * addAttributeToCardCommandProvider supplies AddAttributeToMobileObjectCardCommand,
     * which is registered under ADD_ATTRIBUTE_TO_CARD.
     */
    @Inject
    public MobileSettingsCommandFactoryInitializer(CommandFactory factory,
    		CommandProvider<MoveListUpCommand, MobileCommandParam<MobileSettingsContext, MobileList, Void>> moveListUpProvider,
    		CommandProvider<MoveListDownCommand, MobileCommandParam<MobileSettingsContext,MobileList, Void>> moveListDownProvider,
    		CommandProvider<DeleteMobileListCommand, MobileCommandParam<MobileSettingsContext,MobileList, Void>> deleteListCommandProvider,
    		CommandProvider<AddMobileListCommand, MobileCommandParam<MobileSettingsContext,Void, Void>> addMobileListCommandProvider,

    		CommandProvider<MoveListAttributeUpCommand, MobileCommandParam<MobileListContext,MobileAttribute, Void>> moveAttributeUpCommandProvider,
    		CommandProvider<MoveListAttributeDownCommand, MobileCommandParam<MobileListContext,MobileAttribute, Void>> moveAttributeDownCommandProvider,
    		CommandProvider<DeleteAttributeFromListCommand, MobileCommandParam<MobileListContext,MobileAttribute, Void>> deleteAttributeCommandProvider,
    		CommandProvider<AddAttributeToListCommand, MobileCommandParam<MobileListContext,Void, Void>> addAttributeToListCommandProvider,
            CommandProvider<EditAttributeInListCommand, MobileCommandParam<MobileListContext,MobileAttribute, Void>> editAttributeInListCommandProvider,
            CommandProvider<EditMobileListCommand, MobileCommandParam<MobileListContext,Void, Void>> editMobileListCommandProvider,
            CommandProvider<DeleteMobileListFromCardCommand, MobileCommandParam<MobileListContext,Void, Void>> deleteMobileListFromCardCommandProvider,

            CommandProvider<AddMobileObjectCardCommand, MobileCommandParam<MobileSettingsContext,Void, Void>> addMobileObjectCardCommandProvider,
    		CommandProvider<MoveObjectCardUpCommand, MobileCommandParam<MobileSettingsContext,ObjectCard, Void>> moveObjectCardUpCommandProvider,
    		CommandProvider<MoveObjectCardDownCommand, MobileCommandParam<MobileSettingsContext,ObjectCard, Void>> moveObjectCardDownCommandProvider,
    		CommandProvider<DeleteObjectCardFromListCommand, MobileCommandParam<MobileSettingsContext,ObjectCard, Void>> deleteObjectCardFromListCommandProvider,
    		CommandProvider<EditMobileObjectCardCommand, MobileCommandParam<MobileObjectCardContext,Void, Void>> editMobileObjectCardCommandProvider,
    		CommandProvider<DeleteMobileObjectCardCommand, MobileCommandParam<MobileObjectCardContext,Void, Void>> deleteMobileObjectCardCommandProvider,

            CommandProvider<AddAttributeToMobileObjectCardCommand, MobileCommandParam<MobileObjectCardContext,Void, Void>> addAttributeToCardCommandProvider,
            CommandProvider<MoveCardAttributeUpCommand, MobileCommandParam<MobileObjectCardContext,MobileAttribute, Void>> moveCardAttributeUpCommandProvider,
            CommandProvider<MoveCardAttributeDownCommand, MobileCommandParam<MobileObjectCardContext,MobileAttribute, Void>> moveCardAttributeDownCommandProvider,
            CommandProvider<EditMobileAttributeOnCardCommand, MobileCommandParam<MobileObjectCardContext, MobileAttribute, Void>> editAttributeInCardCommandProvider,
            CommandProvider<DeleteAttributeFromCardCommand, MobileCommandParam<MobileObjectCardContext,MobileAttribute, Void>> deleteAttributeFromCardCommandProvider)
    {
        
    	// Команды списков
    	factory.register(MobileSettingsCommandCode.LIST_UP, moveListUpProvider);
    	// Takes the settings context with the MobileList to move as its value, the same shape as
    	// LIST_UP.
    	factory.register(MobileSettingsCommandCode.LIST_DOWN, moveListDownProvider);
    	// DeleteMobileListCommand takes the list as its value and, on success, removes it from the
    	// settings' lists itself. DELETE_MOBILE_LIST_FROM_CARD below instead reads the list from a
    	// list context.
    	factory.register(MobileSettingsCommandCode.DELETE_LIST, deleteListCommandProvider);
    	// Adding has a Void value, so the param carries only the settings context.
    	factory.register(MobileSettingsCommandCode.ADD_MOBILE_LIST, addMobileListCommandProvider);
    	
    	// Команды аттрибутов в списках
        factory.register(MobileSettingsCommandCode.LIST_ATTRIBUTE_UP, moveAttributeUpCommandProvider);
        // The list-attribute commands use MobileListContext, whose content is the list being
        // changed. Up, down, delete and edit also carry the MobileAttribute as their value.
        factory.register(MobileSettingsCommandCode.LIST_ATTRIBUTE_DOWN, moveAttributeDownCommandProvider);
        // Although the provider name says only "attribute", this is the list variant; the card
        // variant is registered last, under DELETE_ATTRIBUTE_FROM_CARD.
        factory.register(MobileSettingsCommandCode.DELETE_ATTRIBUTE_FROM_LIST, deleteAttributeCommandProvider);
        // Add has a Void value; only the list context is passed.
        factory.register(MobileSettingsCommandCode.ADD_ATTRIBUTE_TO_LIST, addAttributeToListCommandProvider);
        // EditAttributeInListCommand sends the attribute it receives, together with the context's
        // list, to editAttributeInList.
        factory.register(MobileSettingsCommandCode.EDIT_ATTRIBUTE_IN_LIST, editAttributeInListCommandProvider);
        // Editing the list itself needs only the list context, so its value is Void.
        factory.register(MobileSettingsCommandCode.EDIT_MOBILE_LIST, editMobileListCommandProvider);
        // Despite the FROM_CARD name, this command takes a MobileListContext. It deletes the list
        // held there and then navigates to MobileAppPlace instead of updating the local settings.
        factory.register(MobileSettingsCommandCode.DELETE_MOBILE_LIST_FROM_CARD, deleteMobileListFromCardCommandProvider);
        
        // команды карточек объектов
        factory.register(MobileSettingsCommandCode.ADD_OBJECT_CARD, addMobileObjectCardCommandProvider);
        // Card ordering uses the settings context, with the ObjectCard to move as its value.
        factory.register(MobileSettingsCommandCode.OBJECT_CARD_UP, moveObjectCardUpCommandProvider);
        factory.register(MobileSettingsCommandCode.OBJECT_CARD_DOWN, moveObjectCardDownCommandProvider);
        // On success this removes the card from the settings' object cards and then calls the
        // param callback.
        factory.register(MobileSettingsCommandCode.DELETE_OBJECT_CARD_FROM_LIST, deleteObjectCardFromListCommandProvider);
        // Editing and deleting a single card switch to MobileObjectCardContext with a Void value,
        // because the card is read from the context.
        factory.register(MobileSettingsCommandCode.EDIT_OBJECT_CARD, editMobileObjectCardCommandProvider);
        // After a successful delete, DeleteMobileObjectCardCommand navigates to MobileAppPlace
        // rather than changing local settings.
        factory.register(MobileSettingsCommandCode.DELETE_OBJECT_CARD, deleteMobileObjectCardCommandProvider);
        
        // команды атрибутов на карточке
        factory.register(MobileSettingsCommandCode.ADD_ATTRIBUTE_TO_CARD, addAttributeToCardCommandProvider);
        // Card-attribute moves take the card context plus the attribute. The down move calls the
        // same moveAttributeDown service method as the list variant, but passes the card as
        // content.
        factory.register(MobileSettingsCommandCode.CARD_ATTRIBUTE_UP, moveCardAttributeUpCommandProvider);
        factory.register(MobileSettingsCommandCode.CARD_ATTRIBUTE_DOWN, moveCardAttributeDownCommandProvider);
        // The attribute to edit arrives as the value, and the command sends it with the context's
        // card to editAttributeOnCard.
        factory.register(MobileSettingsCommandCode.EDIT_ATTRIBUTE_IN_CARD, editAttributeInCardCommandProvider);
        // This code is declared among the list-attribute constants but is registered here with the
        // card commands, paired with DeleteAttributeFromCardCommand.
        factory.register(MobileSettingsCommandCode.DELETE_ATTRIBUTE_FROM_CARD, deleteAttributeFromCardCommandProvider);
    }
}
