/*
 * Returns the complete mobile settings as one DTO in a read transaction, for the admin client's
 * overview. The settings come from the service's getSettingsOrEmpty call and are converted by the
 * shared settings DTO mapper into the response.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalReadActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileSettingsAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileSettingsResponse;
import ru.weldalix.mobile.metainfoadmin.shared.MobileSettingsDto;

@Component
public class GetMobileSettingsActionHandler
        extends TransactionalReadActionHandler<GetMobileSettingsAction, GetMobileSettingsResponse>
{
    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private MobileSettingsDtoMapper mapper;

    @Override
    public GetMobileSettingsResponse executeInTransaction(GetMobileSettingsAction action, ExecutionContext context)
            throws DispatchException
    {
        // The OrEmpty variant is called here, and the result goes straight to the mapper with no
        // null check of its own.
        MobileSettings mobileSettings = mobileSettingsService.getSettingsOrEmpty();
        // The same mapper converts single lists and cards in the other handlers, so nested entries
        // here have the same DTO form.
        MobileSettingsDto mobileSettingsDto = mapper.transform(mobileSettings);
        return new GetMobileSettingsResponse(mobileSettingsDto);
    }
}
