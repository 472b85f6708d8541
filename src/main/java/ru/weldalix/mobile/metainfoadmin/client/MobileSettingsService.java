/*
 * Declares the client calls for reading and editing mobile settings, lists and object cards. Every
 * method returns void and delivers its outcome through the AsyncCallback. Fetches and most edits
 * return a list, card or settings DTO. addMobileList and addObjectCard return a String, while
 * deletes, moves, resets and sort edits report only completion as Void.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.AttrTreeObject;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;
import ru.weldalix.mobile.metainfoadmin.shared.MobileSettingsDto;

/**
 * Сервис для редактирования настроек мобилки
 */
public interface MobileSettingsService
{
    /**
     * The list is passed whole along with the attribute, and the result comes back as a
     * MobileListDto.
     */
    void addAttributeToList(MobileList list, MobileAttribute attribute, AsyncCallback<MobileListDto> callback);

    void addAttributeToObjectCard(ObjectCard card, MobileAttribute attribute,
            AsyncCallback<MobileObjectCardDto> callback);

    /**
     * The list is built from separate parts: title, class, cases, profiles and an attribute tree.
     * editMobileList takes the same parts plus the existing list.
     */
    void addMobileList(String title, ClassFqn classFqn, Collection<ClassFqn> cases, Collection<String> profiles,
            AttrTreeObject attrTree, AsyncCallback<String> callback);

    void addObjectCard(ObjectCard card, AsyncCallback<String> callback);

    void deleteAttributeFromCard(ObjectCard card, MobileAttribute attribute, AsyncCallback<Void> callback);

    void deleteAttributeFromList(MobileList list, MobileAttribute attribute, AsyncCallback<Void> callback);

    void deleteList(MobileList list, AsyncCallback<Void> callback);

    void deleteObjectCard(ObjectCard card, AsyncCallback<Void> callback);

    void editAttributeInList(MobileList list, MobileAttribute attribute, AsyncCallback<MobileListDto> callback);

    void editAttributeOnCard(ObjectCard card, MobileAttribute attribute, AsyncCallback<MobileObjectCardDto> callback);

    void editListFiltration(MobileList list, ListFilter filter, AsyncCallback<MobileListDto> callback);

    /**
     * Unlike editListFiltration, a sort change returns only Void, with no list DTO.
     */
    void editListSort(MobileList list, ListSort sort, AsyncCallback<Void> callback);

    void editMobileList(MobileList list, String title, ClassFqn classFqn, Collection<ClassFqn> cases,
            Collection<String> profiles, AttrTreeObject attrTree, AsyncCallback<MobileListDto> callback);

    /**
     * Unlike the other card calls, this one addresses the card by uuid as well as passing the card
     * object.
     */
    void editObjectCard(String uuid, ObjectCard card, AsyncCallback<MobileObjectCardDto> callback);

    void getMobileObjectList(String listUuid, AsyncCallback<MobileListDto> callback);

    void getMobileSettings(AsyncCallback<MobileSettingsDto> callback);

    void getObjectCardDto(String cardUuid, AsyncCallback<MobileObjectCardDto> callback);

    /**
     * Overloaded for lists and cards, so the static type of the first argument picks the call;
     * passing an untyped null would be ambiguous and needs a cast. The same applies to
     * moveAttributeUp.
     */
    void moveAttributeDown(MobileList list, MobileAttribute attribute, AsyncCallback<Void> callback);

    void moveAttributeDown(ObjectCard card, MobileAttribute attribute, AsyncCallback<Void> callback);

    void moveAttributeUp(MobileList list, MobileAttribute attribute, AsyncCallback<Void> callback);

    void moveAttributeUp(ObjectCard card, MobileAttribute attribute, AsyncCallback<Void> callback);

    void moveListDown(MobileList list, AsyncCallback<Void> callback);

    void moveListUp(MobileList list, AsyncCallback<Void> callback);

    void moveObjectCardDown(ObjectCard card, AsyncCallback<Void> callback);

    void moveObjectCardUp(ObjectCard card, AsyncCallback<Void> callback);

    /**
     * The counterpart of editListFiltration, but it reports only completion as Void.
     */
    void resetFiltration(MobileList list, AsyncCallback<Void> callback);
}
