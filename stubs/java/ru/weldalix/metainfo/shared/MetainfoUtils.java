// Stand-in for the platform: helpers for metainfo titles (localized strings, sorting by title).
package ru.weldalix.metainfo.shared;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import ru.weldalix.core.shared.utils.LocaleInfo;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.LocalizedString;

@Named
@Singleton
public class MetainfoUtils
{
    private static final Comparator<MetaClassLite> TITLE_COMPARATOR = new Comparator<MetaClassLite>()
    {
        @Override
        public int compare(MetaClassLite o1, MetaClassLite o2)
        {
            String t1 = o1.getTitle() == null ? "" : o1.getTitle();
            String t2 = o2.getTitle() == null ? "" : o2.getTitle();
            return t1.compareToIgnoreCase(t2);
        }
    };

    private String lang = LocaleInfo.DEFAULT_LANG;

    /**
     * The value in the current language; if there is none, the first non-empty value; null for
     * no values.
     */
    public String getLocalizedValue(List<LocalizedString> values)
    {
        if (values == null)
        {
            return null;
        }
        String fallback = null;
        for (LocalizedString value : values)
        {
            if (value == null)
            {
                continue;
            }
            if (lang.equals(value.getLang()))
            {
                return value.getValue();
            }
            if (fallback == null && value.getValue() != null && !value.getValue().isEmpty())
            {
                fallback = value.getValue();
            }
        }
        return fallback;
    }

    /** Sorts the metaclasses by title, ignoring case. */
    public void sort(List<? extends MetaClassLite> metaClasses)
    {
        Collections.sort(metaClasses, TITLE_COMPARATOR);
    }
}
