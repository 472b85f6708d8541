// Stand-in for the platform: HTML of select list items.
package ru.weldalix.core.client.widgets.select;

import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeUri;

public interface SelectListTemplates extends SafeHtmlTemplates
{
    @Template("<div class=\"{4}\" style=\"{2}\" data-code=\"{5}\"><img src=\"{1}\" class=\"{3}\"/>{0}</div>")
    SafeHtml htmlCellWithCheckBox(SafeHtml title, SafeUri checkBoxSrc, SafeStyles style, String checkBoxStyle,
            String cellStyle, String code);
}
