/*
 * Appends a new attribute to an existing mobile list and returns the updated list. The list is
 * loaded by the action's content UUID, the attribute is validated against it, added to the end of
 * the attribute list and the list is saved. The saved list is mapped to a DTO for the response.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileAttributeToListAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoResponse;

/**
 * Обработчик добавления мобильного атрибута к мобильному списку
 * 
 * @category Mobile
 */
@Component
public class AddMobileAttributeToListActionHandler
        extends TransactionalActionHandler<AddMobileAttributeToListAction, GetMobileListDtoResponse>
{

    @Inject
    private MobileSettingsService mobileSettingsService;

    @Inject
    private MobileSettingsDtoMapper mapper;

    @Inject
    private MobileContentsValidator mobileContentsValidator;

    @Override
    public GetMobileListDtoResponse executeInTransaction(AddMobileAttributeToListAction action,
            ExecutionContext context) throws DispatchException
    {
        MobileList list = mobileSettingsService.getMobileList(action.getContentUuid());

        // Validation runs before the list is changed, so a rejected attribute is never added or
        // saved.
        mobileContentsValidator.validateAttribute(list, action.getMobileAttribute());

        // Appending places the new attribute last in the list's attribute order.
        list.getAttributes().add(action.getMobileAttribute());

        mobileSettingsService.saveMobileList(list);

        return new GetMobileListDtoResponse(mapper.transform(list));
    }

}
