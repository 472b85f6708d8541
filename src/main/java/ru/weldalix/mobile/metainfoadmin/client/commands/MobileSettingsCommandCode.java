/*
 * String codes naming each mobile-settings command. MobileSettingsCommandFactoryInitializer
 * registers exactly one provider under each code, and all the strings differ, so no registration
 * overlaps another.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

/**
 * Класс констант, содержащих метаинформацию для команд
 */
public class MobileSettingsCommandCode
{
	/**
	 * Codes for moving, deleting and adding whole lists in the settings context.
	 */
	public static final String LIST_UP = "mobileListUp";
	public static final String LIST_DOWN = "mobileListDown";
	public static final String DELETE_LIST = "mobileDeleteList";
	public static final String ADD_MOBILE_LIST = "addMobileList";
	
	/**
	 * Codes for attributes inside one list, plus editing or deleting that list from its own page.
	 */
	public static final String LIST_ATTRIBUTE_UP = "mobileListAttributeUp";
	public static final String LIST_ATTRIBUTE_DOWN = "mobileListAttributeDown";
	public static final String DELETE_ATTRIBUTE_FROM_LIST = "deleteMobileAttributeFromList";
	/**
	 * Although it is grouped here, this code is registered with the card-attribute commands and
	 * paired with DeleteAttributeFromCardCommand.
	 */
	public static final String DELETE_ATTRIBUTE_FROM_CARD = "deleteMobileAttributeFromCard";
	public static final String ADD_ATTRIBUTE_TO_LIST = "addMobileAttributeToList";
	public static final String EDIT_ATTRIBUTE_IN_LIST = "editMobileAttributeInList";
	public static final String EDIT_MOBILE_LIST = "editMobileList";
	public static final String DELETE_MOBILE_LIST_FROM_CARD = "deleteMobileListFromCard";

	/**
	 * Codes for object cards, covering both the settings context and a single card's own context.
	 */
	public static final String ADD_OBJECT_CARD = "addMobileObjectCard";
	public static final String OBJECT_CARD_UP = "mobileObjectCardUp";
	public static final String OBJECT_CARD_DOWN = "mobileObjectCardDown";
	public static final String DELETE_OBJECT_CARD_FROM_LIST = "deleteMobileObjectCardFromList";
	public static final String DELETE_OBJECT_CARD = "deleteMobileObjectCard";
	public static final String EDIT_OBJECT_CARD = "editMobileObjectCard";

    /**
     * Codes for attributes placed on one object card.
     */
    public static final String ADD_ATTRIBUTE_TO_CARD = "addAttributeToMobileObjectCard";
    public static final String CARD_ATTRIBUTE_UP = "mobileCardAttributeUp";
    public static final String CARD_ATTRIBUTE_DOWN = "mobileCardAttributeDown";
    public static final String EDIT_ATTRIBUTE_IN_CARD = "editMobileAttributeIncard";

}
