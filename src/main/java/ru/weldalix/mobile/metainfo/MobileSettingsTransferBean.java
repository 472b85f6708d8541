/*
 * Exposes the stored mobile settings for metainfo export and import by delegating to
 * MobileSettingsService. hasExportObject reports whether settings exist, and exportObject unwraps
 * them unchecked, so callers check hasExportObject first.
 */
package ru.weldalix.mobile.metainfo;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.export.MetainfoTransfer;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;

@Component
public class MobileSettingsTransferBean implements MetainfoTransfer<MobileSettings>
{
    @Inject
    private MobileSettingsService settingsService;

    @Override
    public MobileSettings exportObject(String code)
    {
        // The code argument is ignored because only one settings object exists.
        return settingsService.getSettings().get();
    }

    @Override
    public Class<MobileSettings> getValueClass()
    {
        return MobileSettings.class;
    }

    @Override
    public boolean hasExportObject()
    {
        return settingsService.getSettings().isPresent();
    }

    @Override
    public void importObject(MobileSettings object)
    {
        settingsService.importSettings(object);
    }

}
