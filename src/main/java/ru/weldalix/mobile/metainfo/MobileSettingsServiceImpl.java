/*
 * Spring service that reads and rewrites the mobile settings held by MetainfoService. Each change
 * loads the whole settings, edits one card or list in place, and hands the whole object to
 * importSettings. importSettings validates it, gives any content or attribute with a null or empty
 * UUID a fresh one, saves it to the metastorage, and then passes it back to MetainfoService.
 * Lookups search by UUID and turn a miss into ClassMetainfoServiceException with a localized
 * message.
 */
package ru.weldalix.mobile.metainfo;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.googlecode.functionalcollections.Block;
import com.googlecode.functionalcollections.FunctionalIterables;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.core.shared.utils.UUIDGenerator;
import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.ui.Content;
import ru.weldalix.mobile.metainfo.validation.MobileSettingsValidator;

@Component
public class MobileSettingsServiceImpl implements MobileSettingsService
{
    @Inject
    private MetaStorageService metaStorageService;

    @Inject
    private MetainfoService metainfoService;
    @Inject
    private MobileSettingsValidator settingsValidator;
    @Inject
    private MessageFacade messages;

    /**
     * Generates a UUID only when the attribute has none, so existing UUIDs stay stable across
     * repeated imports.
     */
    private static final class FillAttrUuidBlock implements Block<MobileAttribute>
    {
        @Override
        public void apply(MobileAttribute attribute)
        {
            if (Strings.isNullOrEmpty(attribute.getUuid()))
            {
                attribute.setUuid(UUIDGenerator.get().nextUUID());
            }
            
        }
    }

    /**
     * Runs FillAttrUuidBlock over every attribute of one content.
     */
    private static final class FillAttrUuidsBlock implements Block<MobileContent>
    {
        @Override
        public void apply(MobileContent input)
        {
            FunctionalIterables.make(input.getAttributes())
                .each(new FillAttrUuidBlock());
        }
    }

    private static final class FillUuidBlock implements Block<Content>
    {
        @Override
        public void apply(Content content)
        {
            if (Strings.isNullOrEmpty(content.getUuid()))
            {
                content.setUuid(UUIDGenerator.get().nextUUID());
            }
        }
    }

    @Override
    public void deleteObjecList(String uuid)
    {
        MobileSettings mobileSettings = metainfoService.getMobileSettings();
        // List.remove matches by equals against the probe from MobileContent.byUuid; if nothing
        // matches, the list is unchanged but the settings are still validated and saved.
        mobileSettings.getLists().remove(MobileContent.byUuid(uuid));
        importSettings(mobileSettings);
    }

    @Override
    public void deleteObjectCard(String uuid)
    {
        MobileSettings mobileSettings = metainfoService.getMobileSettings();
        // Same remove-then-import path as deleteObjecList, applied to object cards.
        mobileSettings.getObjectCards().remove(MobileContent.byUuid(uuid));
        importSettings(mobileSettings);
    }

    @Override
    public MobileList getMobileList(final String uuid)
    {
        // The empty fallback makes a missing configuration end in the not-found exception.
        List<? extends MobileList> lists = getSettingsOrEmpty().getLists();
        try
        {
            return FunctionalIterables.make(lists).find(new Predicate<MobileList>()
            {
                @Override
                public boolean apply(MobileList input)
                {
                    return ObjectUtils.equals(uuid, input.getUuid());
                }
            });
        }
        catch (NoSuchElementException e)
        {
            // find throws NoSuchElementException on no match; it is rethrown as the service
            // exception with the UUID in the message.
            throw new ClassMetainfoServiceException(messages.getMessage("mobile.listNotFound", uuid));
        }

    }

    @Override
    public ObjectCard getObjectCard(final String uuid)
    {
        List<ObjectCard> objectCards = getSettingsOrEmpty().getObjectCards();
        try
        {
            return FunctionalIterables.make(objectCards).find(new Predicate<ObjectCard>()
            {
                @Override
                public boolean apply(ObjectCard input)
                {
                    return ObjectUtils.equals(input.getUuid(), uuid);
                }
            });
        }
        catch (NoSuchElementException e)
        {
            throw new ClassMetainfoServiceException(messages.getMessage("mobile.cardNotFound", uuid));
        }
    }

    @Override
    public Optional<MobileSettings> getSettings()
    {
        return Optional.fromNullable(metainfoService.getMobileSettings());
    }

    @Override
    public MobileSettings getSettingsOrEmpty()
    {
        // A new MobileSettings is built on every call, even when settings exist, because the
        // argument to or is evaluated eagerly.
        return getSettings().or(new MobileSettings());
    }

    @Override
    public void importSettings(MobileSettings settings)
    {
        // Validation runs before UUIDs are filled, so it sees the settings as given; if it throws,
        // nothing is stored.
        settingsValidator.validate(settings);
        fillUuid(settings);
        // The metastorage is written first, then MetainfoService, whose copy getSettings reads
        // from.
        metaStorageService.save(settings, "mobileSettings", "mobileSettings");
        metainfoService.saveMobileSettings(settings);
    }

    @Override
    public void saveMobileList(MobileList list)
    {
        list.setFiltersForClient(null);
        list.setSortForClient(null);
        MobileSettings mobileSettings = getSettingsOrEmpty();
        List lists = mobileSettings.getLists();
        // indexOf finds the stored list by equals. When none matches, it returns -1 and set throws
        // IndexOutOfBoundsException, so only lists that already exist can be saved.
        lists.set(lists.indexOf(list), list);
        importSettings(mobileSettings);
    }

    @Override
    public void saveObjectCard(ObjectCard card)
    {
        MobileSettings mobileSettings = getSettingsOrEmpty();
        List<ObjectCard> cards = mobileSettings.getObjectCards();
        // Same replace-by-equals rule as saveMobileList: the card must already exist.
        cards.set(cards.indexOf(card), card);
        importSettings(mobileSettings);
    }

    private void fillUuid(MobileSettings settings)
    {
        // Both blocks hold no state, so one instance of each serves both lists and cards.
        FillUuidBlock block = new FillUuidBlock();
        FillAttrUuidsBlock attrsBlock = new FillAttrUuidsBlock();
        FunctionalIterables.make(settings.getLists())
            .each(block)
            .each(attrsBlock);
        FunctionalIterables.make(settings.getObjectCards())
            .each(block)
            .each(attrsBlock);

    }
}
