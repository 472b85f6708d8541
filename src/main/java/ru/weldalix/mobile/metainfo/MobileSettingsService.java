/*
 * Contract for reading and changing the stored mobile configuration: lookup, save and delete of
 * single cards and lists, access to the whole settings with or without an empty fallback, and
 * replacement of the whole settings.
 */
package ru.weldalix.mobile.metainfo;

import com.google.common.base.Optional;

import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

public interface MobileSettingsService
{
    void saveMobileList(MobileList list);

    void saveObjectCard(ObjectCard card);

    ObjectCard getObjectCard(final String uuid);

    void deleteObjectCard(String cardUuid);

    MobileList getMobileList(final String listUuid);

    void deleteObjecList(String uuid);

    Optional<MobileSettings> getSettings();

    MobileSettings getSettingsOrEmpty();

    void importSettings(MobileSettings settings);
}
