/*
 * Creates a new mobile list from the fields of the action and adds it to the mobile settings. The
 * list type depends on whether an attribute chain was given. It gets a one-language caption, its
 * class or cases, and its profiles, and is then validated. It is appended to the full settings,
 * which are saved back through importSettings. The new list's UUID is returned.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.utils.ILocaleInfo;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileObjectList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.metainfo.shared.ui.LocalizedString;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.ContentUuidResponse;

/**
 * Обработчик добавления мобильного списка
 * 
 * @category Mobile
 */
@Component
public class AddMobileListActionHandler
        extends TransactionalActionHandler<AddMobileListAction, ContentUuidResponse>
{

    @Inject
    private MobileSettingsService mobileSettingsService;
    @Inject
    private ILocaleInfo localeInfo;

    @Inject
    private MobileContentsValidator mobileContentsValidator;

    @Override
    public ContentUuidResponse executeInTransaction(AddMobileListAction action, ExecutionContext context)
            throws DispatchException
    {
        String title = action.getTitle();
        ClassFqn clazz = action.getClazz();
        List<ClassFqn> cases = action.getCases();
        Collection<String> profiles = action.getProfiles();
        ArrayList<AttrReference> attrChain = action.getAttrChain();

        MobileList list = null;

        // A non-empty attribute chain produces a related-objects list holding that chain;
        // otherwise a plain object list is created.
        if (!CollectionUtils.isEmpty(attrChain))
        {
            list = new MobileRelObjectsList();
            ((MobileRelObjectsList)list).setAttrChain(attrChain);
        }
        else
        {
            list = new MobileObjectList();
        }

        // The caption holds a single localized string in the current language only, built from the
        // action title.
        list.setCaption(Lists.newArrayList(new LocalizedString(localeInfo.getCurrentLang(), title)));

        // The class is set only when no cases are given; with cases, the list's clazz stays at its
        // default and the cases are stored instead.
        if (CollectionUtils.isEmpty(cases))
            list.setClazz(clazz);

        list.setCases(cases);
        list.setProfiles(profiles);

        // Validation runs before the settings are loaded, so an invalid list is never added or
        // saved.
        mobileContentsValidator.validateList(list);

        MobileSettings mobileSettings = mobileSettingsService.getSettingsOrEmpty();

        List<MobileList> lists = mobileSettings.getLists();

        // The new list is appended to the settings' own list collection, which is then saved as
        // part of the whole settings.
        lists.add(list);

        // The whole settings object, including the new list, is written back in one call.
        mobileSettingsService.importSettings(mobileSettings);
        return new ContentUuidResponse(list.getUuid());
    }

}
