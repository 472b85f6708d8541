// Stand-in for the platform: an object whose title is kept in several languages.
package ru.weldalix.core.shared;

import com.google.common.base.Function;

import java.util.Comparator;
import java.util.List;

import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.ui.LocalizedString;

/**
 * The title is a live list with one entry per language; MetainfoUtils picks the current one.
 */
public interface IHasI18nTitle
{
    /**
     * Orders by the localized title, ignoring case; a missing title sorts first.
     */
    class HasI18nTitleComparator implements Comparator<IHasI18nTitle>
    {
        private final MetainfoUtils metainfoUtils;

        public HasI18nTitleComparator(MetainfoUtils metainfoUtils)
        {
            this.metainfoUtils = metainfoUtils;
        }

        @Override
        public int compare(IHasI18nTitle o1, IHasI18nTitle o2)
        {
            String t1 = metainfoUtils.getLocalizedValue(o1.getI18nTitle());
            String t2 = metainfoUtils.getLocalizedValue(o2.getI18nTitle());
            if (t1 == null || t2 == null)
            {
                return t1 == null ? (t2 == null ? 0 : -1) : 1;
            }
            return t1.compareToIgnoreCase(t2);
        }
    }

    /**
     * Gives the localized title of the object.
     */
    class LocalizedTitleExtractor implements Function<IHasI18nTitle, String>
    {
        private final MetainfoUtils metainfoUtils;

        public LocalizedTitleExtractor(MetainfoUtils metainfoUtils)
        {
            this.metainfoUtils = metainfoUtils;
        }

        @Override
        public String apply(IHasI18nTitle input)
        {
            return input == null ? null : metainfoUtils.getLocalizedValue(input.getI18nTitle());
        }
    }

    List<LocalizedString> getI18nTitle();

    void setI18nTitle(List<LocalizedString> title);
}
