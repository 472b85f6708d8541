/*
 * Updates an existing mobile list's title, class, cases, profiles and attribute chain, then saves
 * it and returns it as a DTO. A temporary list built only from the action is validated first. The
 * stored list is then loaded and, if the presence of an attribute chain changed, converted between
 * the plain and related-objects types. Edits are applied to the possibly new object, which is the
 * one saved and mapped.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import com.google.common.collect.Lists;

import java.util.Collections;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.common.I18nUtil;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileObjectList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.EditMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoResponse;

/**
 * Обработчик редактирования мобильного списка
 *
 */
@Component
public class EditMobileListActionHandler extends
        TransactionalActionHandler<EditMobileListAction, GetMobileListDtoResponse>
{

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Inject
    private MobileSettingsDtoMapper mapper;

    @Inject
    private MobileContentsValidator mobileContentsValidator;
    
    @Inject 
    private I18nUtil i18nUtil;

    @Override
    public GetMobileListDtoResponse executeInTransaction(EditMobileListAction action, ExecutionContext context)
            throws DispatchException
    {
        // Validation runs on a temporary list before anything is loaded, so a failing request
        // leaves the stored list untouched.
        validate(action);

        MobileList mobileList = mobileSettingsService.getMobileList(action.getUuid());

        // The conversion may return a new object, so the variable is reassigned and all later
        // edits and the save apply to the converted list.
        mobileList = convertIfNessessary(mobileList, action);

        edit(mobileList, action);

        mobileSettingsService.saveMobileList(mobileList);

        return new GetMobileListDtoResponse(mapper.transform(mobileList));
    }

    private MobileList convertIfNessessary(MobileList mobileList, EditMobileListAction action)
    {
        MobileList edited = null;

        // Type follows the chain: a plain list given a non-empty chain becomes a related-objects
        // list, a related-objects list given an empty chain becomes a plain list. In every other
        // case the same instance is returned unchanged.
        if (mobileList instanceof MobileObjectList && !CollectionUtils.isEmpty(action.getAttrChain()))
        {
             edited = new MobileRelObjectsList(mobileList);
        }
        else if (mobileList instanceof MobileRelObjectsList && CollectionUtils.isEmpty(action.getAttrChain()))
        {
             edited = new MobileObjectList(mobileList);
        }
        else {
            edited = mobileList;
        }

        return edited;
    }

    private void edit(MobileList mobileList, EditMobileListAction action)
    {
        // When the list's current class differs from the requested one, its attributes, filters
        // and attribute orders are cleared. For example, a list on class A edited to class B
        // starts with none of them.
        if (!ObjectUtils.equals(mobileList.getFqnOfClass(), action.getClazz()))
        {
            mobileList.setAttributes(Collections.emptyList());
            mobileList.setFilters(Lists.newArrayList());
            mobileList.setAttrOrders(Lists.newArrayList());
        }
        
        // The title is updated through I18nUtil on the existing object, unlike creation, which
        // builds a new one-language caption.
        i18nUtil.updateI18nObjectTitle(mobileList, action.getTitle());
        
        // As at creation, the class is kept only when no cases are given; with cases the class is
        // reset to null.
        if (CollectionUtils.isEmpty(action.getCases()))
            mobileList.setClazz(action.getClazz());
        else
            mobileList.setClazz(null);
        
        mobileList.setCases(action.getCases());
        mobileList.setProfiles(action.getProfiles());

        // The chain is written only for related-objects lists; after conversion this type matches
        // whether the action has a chain.
        if (mobileList instanceof MobileRelObjectsList)
        {
            ((MobileRelObjectsList)mobileList).setAttrChain(action.getAttrChain());
        }
    }

    /**
     * Builds a throwaway list of the type the chain implies, so the validator checks the requested
     * shape without touching the stored list. Here clazz is set even when cases are given, whereas
     * edit clears it in that case.
     */
    private void validate(EditMobileListAction action)
    {
        MobileList mobileList = null;

        if (CollectionUtils.isEmpty(action.getAttrChain()))
        {
            mobileList = new MobileObjectList();
        }
        else
        {
            mobileList = new MobileRelObjectsList();
            ((MobileRelObjectsList)mobileList).setAttrChain(action.getAttrChain());
        }

        mobileList.setClazz(action.getClazz());
        mobileList.setCases(action.getCases());
        mobileList.setProfiles(action.getProfiles());

        mobileContentsValidator.validateList(mobileList);

    }

}
