// Stand-in for the platform: the text of a list filter ("A contains x or B is empty and C ...").
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;

import java.util.HashMap;
import java.util.Map;

import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListFilterAndElement;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;
import ru.weldalix.objectlist.client.ObjectListMessages;

/**
 * OR groups with more than one condition are put in brackets; attribute titles come from the
 * attributes set, or the attribute fqn when unknown.
 */
public class ListFilterConditionTextFactory
{
    private static final ObjectListMessages MESSAGES = GWT.create(ObjectListMessages.class);

    private Map<String, Attribute> attributes = new HashMap<String, Attribute>();
    private boolean emptyIfNoFiltration;

    public SafeHtml create(ListFilter filter)
    {
        if (filter == null || filter.getElements().isEmpty())
        {
            return emptyIfNoFiltration ? SafeHtmlUtils.EMPTY_SAFE_HTML
                    : SafeHtmlUtils.fromString(MESSAGES.noFiltration());
        }
        SafeHtmlBuilder sb = new SafeHtmlBuilder();
        boolean firstAnd = true;
        for (ListFilterAndElement and : filter.getElements())
        {
            if (and.getElements().isEmpty())
            {
                continue;
            }
            if (!firstAnd)
            {
                sb.appendEscaped(" " + MESSAGES.and() + " ");
            }
            firstAnd = false;
            boolean brackets = and.getElements().size() > 1;
            if (brackets)
            {
                sb.appendEscaped("(");
            }
            boolean firstOr = true;
            for (ListFilterOrElement<?> or : and.getElements())
            {
                if (!firstOr)
                {
                    sb.appendEscaped(" " + MESSAGES.or() + " ");
                }
                firstOr = false;
                sb.appendEscaped(conditionText(or));
            }
            if (brackets)
            {
                sb.appendEscaped(")");
            }
        }
        return sb.toSafeHtml();
    }

    public void setAttributes(Map<String, Attribute> attributes)
    {
        this.attributes = attributes == null ? new HashMap<String, Attribute>() : attributes;
    }

    public void setEmptyIfNoFiltration(boolean emptyIfNoFiltration)
    {
        this.emptyIfNoFiltration = emptyIfNoFiltration;
    }

    private String conditionText(ListFilterOrElement<?> element)
    {
        if (element == null)
        {
            return "";
        }
        Attribute attribute = FilterConditions.findAttribute(attributes, element.getAttributeFqn());
        String title = attribute == null ? element.getAttributeFqn() : attribute.getTitle();
        StringBuilder sb = new StringBuilder();
        sb.append(title).append(' ').append(FilterConditions.title(element.getConditionCode()));
        if (FilterConditions.needsValue(element.getConditionCode()))
        {
            sb.append(" «").append(FilterConditions.valueText(element.getValue())).append('»');
        }
        return sb.toString();
    }
}
