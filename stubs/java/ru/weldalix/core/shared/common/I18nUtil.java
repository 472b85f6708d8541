// Stand-in for the platform: edits the title of an object kept in several languages.
package ru.weldalix.core.shared.common;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import ru.weldalix.core.shared.IHasI18nTitle;
import ru.weldalix.core.shared.utils.ILocaleInfo;
import ru.weldalix.metainfo.shared.ui.LocalizedString;

@Named
@Singleton
public class I18nUtil
{
    @Inject
    private ILocaleInfo localeInfo;

    public I18nUtil()
    {
    }

    /**
     * Sets the title in the current language, keeping the titles in the other languages.
     */
    public void updateI18nObjectTitle(IHasI18nTitle object, String title)
    {
        String lang = localeInfo.getCurrentLang();
        List<LocalizedString> titles = object.getI18nTitle();
        if (titles == null)
        {
            titles = new ArrayList<LocalizedString>();
            object.setI18nTitle(titles);
        }
        for (LocalizedString localized : titles)
        {
            if (lang.equals(localized.getLang()))
            {
                localized.setValue(title);
                return;
            }
        }
        titles.add(new LocalizedString(lang, title));
    }
}
