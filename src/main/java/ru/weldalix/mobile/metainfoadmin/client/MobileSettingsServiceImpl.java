/*
 * Client-side facade that turns each mobile-settings operation into one dispatch action sent
 * through the injected DispatchAsync. The operations cover lists, object cards, their attributes,
 * ordering, filtering and sorting. Every public method builds its action from the uuids or objects
 * it is given. It then hands dispatch a callback decorator whose apply turns the server response
 * into the value the caller's callback expects: VoidCallback maps EmptyResult to null, and the
 * other decorators unwrap a DTO or a uuid from a typed response. List create and edit also flatten
 * an attribute-tree selection into a root-first chain via convertToAttrChain. The only state is
 * the dispatcher, so calls are independent of one another.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

import net.customware.gwt.dispatch.client.DispatchAsync;

import ru.weldalix.common.client.utils.CallbackDecorator;
import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.AttrTreeObject;
import ru.weldalix.mobile.metainfoadmin.shared.AddAttributeToMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileAttributeToListAction;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.ContentUuidResponse;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteAttributeFromMobileCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteAttributeFromMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileAttributeInListAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileAttributeOnCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListFilterAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListSortAction;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoResponse;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoResponse;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileSettingsAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileSettingsResponse;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;
import ru.weldalix.mobile.metainfoadmin.shared.MobileSettingsDto;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileListAttributeAction;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.MoveMobileObjectCardAttributeAction;
import ru.weldalix.mobile.metainfoadmin.shared.ResetMobileListFiltrationAction;

public class MobileSettingsServiceImpl implements MobileSettingsService
{
	/**
	 * Field injection: the dispatcher stays null unless the injector fills it, so instances must
	 * be obtained through injection rather than with new.
	 */
	@Inject
	private DispatchAsync dispatch;

	/**
	 * Shared adapter for actions whose server result is EmptyResult, where the caller only needs
	 * to know the action completed, so apply discards the result.
	 */
	private static class VoidCallback extends CallbackDecorator<EmptyResult, Void>
	{
		public VoidCallback(AsyncCallback<Void> decorated)
		{
			super(decorated);
		}
	
		/**
		 * null is the only value of type Void, so success is passed on as null.
		 */
		@Override
		public Void apply(EmptyResult input)
		{
			return null;
		}
	}
	
	/**
	 * The server replies with the whole updated list DTO rather than a bare acknowledgement, so
	 * the caller receives the refreshed list in the same round trip.
	 */
	@Override
	public void addAttributeToList(MobileList list, MobileAttribute attribute,
	        AsyncCallback<MobileListDto> callback)
	{
		// Only the list's uuid is sent, together with the complete attribute object to add.
		dispatch.execute(new AddMobileAttributeToListAction(list.getUuid(), attribute),
			new CallbackDecorator<GetMobileListDtoResponse, MobileListDto>(callback)
				{
					@Override
					public MobileListDto apply(GetMobileListDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	/**
	 * Same pattern as addAttributeToList, but for an object card, and the reply is the updated
	 * card DTO.
	 */
	@Override
	public void addAttributeToObjectCard(ObjectCard objectCard, MobileAttribute mobileAttribute,
	        AsyncCallback<MobileObjectCardDto> callback)
	{
		dispatch.execute(
			new AddAttributeToMobileObjectCardAction(objectCard.getUuid(), mobileAttribute),
			new CallbackDecorator<GetMobileObjectCardDtoResponse, MobileObjectCardDto>(callback)
				{
					@Override
					public MobileObjectCardDto apply(GetMobileObjectCardDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	/**
	 * Creates a list and yields only its new uuid; a caller needing the full DTO can pass that
	 * uuid to getMobileObjectList.
	 */
	@Override
	public void addMobileList(String title, ClassFqn clazz, Collection<ClassFqn> caseFqns, Collection<String> profiles, AttrTreeObject attr, final AsyncCallback<String> callback)
	{
		// Guava copies caseFqns and profiles into new ArrayLists, so later changes to the caller's
		// collections do not reach the action; attr becomes a root-first attribute chain, which is
		// empty when attr is null.
		dispatch.execute(new AddMobileListAction(title, clazz, Lists.newArrayList(caseFqns), Lists.newArrayList(profiles), convertToAttrChain(attr)),
				new CallbackDecorator<ContentUuidResponse, String>(callback)
				{
					@Override
					public String apply(ContentUuidResponse response)
					{
						return response.getUuid();
					}
				});
	}

	/**
	 * The whole ObjectCard is sent and the uuid assigned to it comes back; editObjectCard, by
	 * contrast, takes the uuid separately.
	 */
	@Override
	public void addObjectCard(ObjectCard objectCard, AsyncCallback<String> callback)
	{
		dispatch.execute(new AddMobileObjectCardAction(objectCard), 
			new CallbackDecorator<ContentUuidResponse, String>(callback)
			{
				@Override
				public String apply(ContentUuidResponse response)
				{
					return response.getUuid();
				}
			});
	}

	/**
	 * Deletion sends only the two uuids, so no other field of the attribute object is used here.
	 */
	@Override
	public void deleteAttributeFromCard(ObjectCard card, MobileAttribute attribute,
	        AsyncCallback<Void> callback)
	{
		dispatch.execute(new DeleteAttributeFromMobileCardAction(card.getUuid(), attribute.getUuid()),
				new VoidCallback(callback));
	}

	@Override
	public void deleteAttributeFromList(MobileList list, MobileAttribute attribute,
	        AsyncCallback<Void> callback)
	{
		dispatch.execute(new DeleteAttributeFromMobileListAction(list.getUuid(), attribute.getUuid()),
				new VoidCallback(callback));
	}

	/**
	 * The list is addressed by uuid alone; the callback learns only that the call finished.
	 */
	@Override
	public void deleteList(MobileList list, AsyncCallback<Void> callback)
	{
		dispatch.execute(new DeleteMobileListAction(list.getUuid()), new VoidCallback(callback));
	}

	@Override
	public void deleteObjectCard(ObjectCard objectCard, AsyncCallback<Void> callback)
	{
		dispatch.execute(new DeleteMobileObjectCardAction(objectCard.getUuid()), new VoidCallback(callback));
	}

	/**
	 * Sends the edited attribute whole with the owning list's uuid, and the reply is the refreshed
	 * list DTO.
	 */
	@Override
	public void editAttributeInList(MobileList list, MobileAttribute attribute,
	        AsyncCallback<MobileListDto> callback)
	{
		dispatch.execute(new EditMobileAttributeInListAction(list.getUuid(), attribute),
				new CallbackDecorator<GetMobileListDtoResponse, MobileListDto>(callback)
				{
					@Override
					public MobileListDto apply(GetMobileListDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	@Override
	public void editAttributeOnCard(ObjectCard card, MobileAttribute attribute,
	        AsyncCallback<MobileObjectCardDto> callback)
	{
		dispatch.execute(new EditMobileAttributeOnCardAction(card.getUuid(), attribute),
				new CallbackDecorator<GetMobileObjectCardDtoResponse, MobileObjectCardDto>(callback)
				{
					@Override
					public MobileObjectCardDto apply(GetMobileObjectCardDtoResponse response)
					{
						return response.getDto();
					}
				});		
	}

	/**
	 * Filter edits return the updated list DTO, whereas editListSort and resetFiltration only
	 * report completion, so after those calls a caller wanting the current state has to fetch it
	 * with getMobileObjectList.
	 */
	@Override
	public void editListFiltration(MobileList list, ListFilter listFilter,
	        AsyncCallback<MobileListDto> callback)
	{
		dispatch.execute(new EditMobileListFilterAction(list.getUuid(), listFilter),
				new CallbackDecorator<GetMobileListDtoResponse, MobileListDto>(callback)
				{
					@Override
					public MobileListDto apply(GetMobileListDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	@Override
	public void editListSort(MobileList mobileList, ListSort listSort,
	        AsyncCallback<Void> callback)
	{
		dispatch.execute(new EditMobileListSortAction(mobileList.getUuid(), listSort), new VoidCallback(callback));
	}

	/**
	 * Argument handling is the same as in addMobileList, plus the uuid of the list being edited;
	 * the reply is the updated DTO rather than a uuid.
	 */
	@Override
	public void editMobileList(MobileList list, String title, ClassFqn fqnOfClass, Collection<ClassFqn> cases, Collection<String> profiles,
			AttrTreeObject attr, AsyncCallback<MobileListDto> callback)
	{ 
		dispatch.execute(new EditMobileListAction(list.getUuid(), title, fqnOfClass, Lists.newArrayList(cases), Lists.newArrayList(profiles), convertToAttrChain(attr)),
				new CallbackDecorator<GetMobileListDtoResponse, MobileListDto>(callback)
				{
					@Override
					public MobileListDto apply(GetMobileListDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	/**
	 * The card to edit is identified by cardUuid, which is passed separately from the objectCard
	 * carrying the new content.
	 */
	@Override
	public void editObjectCard(String cardUuid, ObjectCard objectCard,
	        AsyncCallback<MobileObjectCardDto> callback)
	{
		dispatch.execute(
			new EditMobileObjectCardAction(cardUuid, objectCard),
			new CallbackDecorator<GetMobileObjectCardDtoResponse, MobileObjectCardDto>(callback)
				{
					@Override
					public MobileObjectCardDto apply(GetMobileObjectCardDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	/**
	 * Looks up a single list DTO by uuid, for example the uuid returned from addMobileList.
	 */
	@Override
	public void getMobileObjectList(String uuid, AsyncCallback<MobileListDto> callback)
	{
		dispatch.execute(
			new GetMobileListDtoAction(uuid), 
			new CallbackDecorator<GetMobileListDtoResponse, MobileListDto>(callback)
				{
					@Override
					public MobileListDto apply(GetMobileListDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	/**
	 * Loads the full settings DTO; this response is read with getMobileSettings instead of getDto.
	 */
	@Override
	public void getMobileSettings(AsyncCallback<MobileSettingsDto> callback)
	{
		dispatch.execute(
			new GetMobileSettingsAction(),
			new CallbackDecorator<GetMobileSettingsResponse, MobileSettingsDto>(callback)
				{
					@Override
					public MobileSettingsDto apply(GetMobileSettingsResponse response)
					{
						return response.getMobileSettings();
					}
				});
	}

	/**
	 * Looks up a single card DTO by uuid, for example the uuid returned from addObjectCard.
	 */
	@Override
	public void getObjectCardDto(String cardUuid, AsyncCallback<MobileObjectCardDto> callback)
	{
		dispatch.execute(
			new GetMobileObjectCardDtoAction(cardUuid),
			new CallbackDecorator<GetMobileObjectCardDtoResponse, MobileObjectCardDto>(callback)
				{
					@Override
					public MobileObjectCardDto apply(GetMobileObjectCardDtoResponse response)
					{
						return response.getDto();
					}
				});
	}

	/**
	 * Direction is chosen by the move action's static down and up factories, so one action class
	 * serves both directions. Each direction has two overloads, one for a list attribute and one
	 * for a card attribute, and the first argument's static type selects between them at compile
	 * time.
	 */
	@Override
    public void moveAttributeDown(MobileList list, MobileAttribute attribute,
            AsyncCallback<Void> callback)
    {
	    dispatch.execute(MoveMobileListAttributeAction.down(list.getUuid(), attribute.getUuid()),
			new VoidCallback(callback));
    }

	@Override
    public void moveAttributeDown(ObjectCard card, MobileAttribute attribute,
            AsyncCallback<Void> callback)
    {
	    dispatch.execute(MoveMobileObjectCardAttributeAction.down(card.getUuid(), attribute.getUuid()),
			new VoidCallback(callback));
    }
	
	@Override
    public void moveAttributeUp(MobileList list, MobileAttribute attribute,
            AsyncCallback<Void> callback)
    {
	    dispatch.execute(MoveMobileListAttributeAction.up(list.getUuid(), attribute.getUuid()),
			new VoidCallback(callback));
    }

	@Override
    public void moveAttributeUp(ObjectCard card, MobileAttribute attribute,
            AsyncCallback<Void> callback)
    {
		dispatch.execute(MoveMobileObjectCardAttributeAction.up(card.getUuid(), attribute.getUuid()),
				new VoidCallback(callback));
    }

	/**
	 * Moves the list itself among the lists, as opposed to moving an attribute within it.
	 */
	@Override
	public void moveListDown(MobileList list, AsyncCallback<Void> callback)
	{
		dispatch.execute(MoveMobileListAction.down(list.getUuid()), new VoidCallback(callback));
	}
	
	@Override
	public void moveListUp(MobileList list, AsyncCallback<Void> callback)
	{
		dispatch.execute(MoveMobileListAction.up(list.getUuid()), new VoidCallback(callback));
	}

	/**
	 * Moves a whole card among the cards; moving one of its attributes uses the ObjectCard
	 * overloads of moveAttributeDown and moveAttributeUp.
	 */
	@Override
    public void moveObjectCardDown(ObjectCard objectCard, AsyncCallback<Void> callback)
    {
	    dispatch.execute(MoveMobileObjectCardAction.down(objectCard.getUuid()), new VoidCallback(callback));
    }

	@Override
    public void moveObjectCardUp(ObjectCard objectCard, AsyncCallback<Void> callback)
    {
	    dispatch.execute(MoveMobileObjectCardAction.up(objectCard.getUuid()), new VoidCallback(callback));
    }

	/**
	 * Clears the list's filter and returns nothing, unlike editListFiltration, which returns the
	 * updated DTO.
	 */
	@Override
    public void resetFiltration(MobileList mobileList, AsyncCallback<Void> callback)
    {
		dispatch.execute(new ResetMobileListFiltrationAction(mobileList.getUuid()), new VoidCallback(callback));
    }

    /**
     * Walks from the selected tree node up through getParent until it reaches null, recording one
     * AttrReference per node, then reverses the list so it starts at the root. Example: selecting
     * C under B under A collects [C, B, A] and returns [A, B, C]; a single top-level node gives a
     * one-element list, and a null attr gives an empty list.
     */
    private ArrayList<AttrReference> convertToAttrChain(AttrTreeObject attr)
    {
    	ArrayList<AttrReference> attrChain = Lists.newArrayList();
    	while (attr != null)
		{
    		Attribute attribute = attr.getAttribute();
    		// The fqn comes from each attribute's own metaclass, so each link of the chain can
    		// name a different class than the list's clazz.
    		attrChain.add(new AttrReference(attribute.getMetaClassLite().getFqn(), attribute.getCode()));
    		attr = attr.getParent();
		}
    	// The loop collects the leaf first, so without this reversal the chain would run from the
    	// selected attribute back to the root.
    	Collections.reverse(attrChain);
    	return attrChain;
    }
}
