/*
 * Declares the mobile settings admin's localized strings as a GWT Messages interface with Russian
 * as the default locale. GWT generates the implementation, and each method name is a message key.
 * Methods that take arguments substitute them, in order, into the numbered placeholders of their
 * pattern.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.i18n.client.LocalizableResource;
import com.google.gwt.i18n.client.Messages;

@LocalizableResource.DefaultLocale("ru")
public interface MobileSettingsMessages extends Messages
{
    String showAttrTitle();

    String availibleToProfiles();

    String attrsInList();

    String linkWithCurrentUser();

    String editFiltration();

    String filtration();

    String sort();

    String ofTypes();

    String availibleTransitions();

    String filesMenuAvailible();

    String files();

    String commentsMenuAvailible();

    String comments();

    String availibleObjectCards();

    String cardAvailibleToProfiles();

    String attrCode();

    String attrsOnCard();

    String type();

    String cases();

    String withLinkToUser();

    String objectCardCreation();

    /**
     * listTitle fills placeholder {0} of the pattern.
     */
    String fromMobileList(String listTitle);

    String fromMobileSettings();

    String listTitle();

    String linkWithUser();

    String availibleObjectLists();

    String mobileApplication();

    String listEdit();

    String cardEdit();

    String listProperties();

    String cardProperties();

    String list();

    String addAttribute();

    String addList();

    String addObjectCard();

    String clazz();

    String card();

    String desc();

    String asc();

    /**
     * The three arguments fill placeholders {0}, {1} and {2} in the order what, title, from.
     */
    String confirmDeleteAttribute(String what, String title, String from);

    /**
     * The list title is substituted into the question text; confirmSortResetQuestion works the
     * same way.
     */
    String confirmFiltrationResetQuestion(String listTitle);

    String confirmFiltrationReset();

    String confirmSortResetQuestion(String listTitle);

    String confirmSortReset();

    String toMobileAppPage();

    String menuListCreation();

    String attributeAddition();

    String cardAttrEdition();

    String listAttrEdition();

    String mobileObjectList();

    String cardOfClass();
}
