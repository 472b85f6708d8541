/*
 * Renders the sort order of a list as one line of HTML for display. Each sort element becomes its
 * attribute title followed by a localized ascending or descending suffix, and elements are joined
 * with commas.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;

import java.util.Iterator;

import javax.inject.Inject;

import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfo.shared.ui.ListSortElement;
import ru.weldalix.mobile.metainfoadmin.client.MobileSettingsMessages;

public class ListSortHtmlFactory
{
    /**
     * Each suffix is a non-breaking space and the localized word in parentheses; both are built
     * once in the constructor and reused for every element.
     */
    private final SafeHtml desc;
    private final SafeHtml asc;

    @Inject
    public ListSortHtmlFactory(MobileSettingsMessages messages)
    {
        desc = SafeHtmlUtils.fromSafeConstant("&nbsp;(" + messages.desc() + ")");
        asc = SafeHtmlUtils.fromSafeConstant("&nbsp;(" + messages.asc() + ")");
    }

    public SafeHtml create(ListSort listSort)
    {
        SafeHtmlBuilder sb = new SafeHtmlBuilder();
        // For elements "Name" ascending and "Date" descending the result is "Name&nbsp;(asc),
        // Date&nbsp;(desc)", with the localized words in place of asc and desc. An empty sort
        // gives empty HTML.
        for (Iterator<ListSortElement> i = listSort.getElements().iterator(); i.hasNext();)
        {
            ListSortElement element = i.next();
            // Attribute titles are escaped through fromString, while the suffixes are appended as
            // already built HTML.
            sb.append(SafeHtmlUtils.fromString(element.getAttrTitle())).append(
                    element.isAscending() ? asc : desc);
            // A separator is appended only when another element follows, so there is no trailing
            // comma.
            if (i.hasNext())
            {
                sb.append(SafeHtmlUtils.fromSafeConstant(", "));
            }
        }
        return sb.toSafeHtml();
    }

}
