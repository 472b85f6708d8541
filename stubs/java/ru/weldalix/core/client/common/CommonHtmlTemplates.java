// Stand-in for the platform: HTML templates shared by the console's forms.
package ru.weldalix.core.client.common;

import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;

public interface CommonHtmlTemplates extends SafeHtmlTemplates
{
    /**
     * A caption with a read-only value beside it.
     */
    @Template("<span class=\"{0}\">{1}</span><span class=\"{2}\">{3}</span>")
    SafeHtml notEditableField(String labelStyle, String caption, String infoStyle, String value);
}
