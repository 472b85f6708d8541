// Stand-in for the platform: condition codes of list filters, their texts and value display.
package ru.weldalix.objectlist.client.mode.active.extended.advlist.filter;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.DateTimeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.weldalix.core.shared.ITitled;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.objectlist.client.ObjectListMessages;

public final class FilterConditions
{
    public static final String CONTAINS = "contains";
    public static final String NOT_CONTAINS = "notContains";
    public static final String NULL = "null";
    public static final String NOT_NULL = "notNull";
    public static final String GREATER = "greater";
    public static final String LESS = "less";
    public static final String LAST_N = "lastN";
    public static final String ATTR_TYPE_CODE = "attrTypeCode";

    private static final List<String> TEXT_TYPES = Arrays.asList("string", "text", "richtext");
    private static final List<String> LINK_TYPES = Arrays.asList("object", "catalogItem", "backBOLinks");
    private static final String BACK_LINKS = "backBOLinks";
    private static final ObjectListMessages MESSAGES = GWT.create(ObjectListMessages.class);

    /**
     * The conditions the editor offers for an attribute type: text attributes (and an attribute not
     * chosen yet) may contain or not contain a text value, links an object; integers may be greater
     * or less than a number; dates may fall in the last N days; every attribute but back links may
     * be empty or not.
     */
    public static List<String> editable(String attrTypeCode)
    {
        List<String> codes = new ArrayList<String>();
        if (attrTypeCode == null || TEXT_TYPES.contains(attrTypeCode) || isLink(attrTypeCode))
        {
            codes.add(CONTAINS);
            codes.add(NOT_CONTAINS);
        }
        if ("integer".equals(attrTypeCode))
        {
            codes.add(GREATER);
            codes.add(LESS);
        }
        if ("date".equals(attrTypeCode) || "dateTime".equals(attrTypeCode))
        {
            codes.add(LAST_N);
        }
        if (!BACK_LINKS.equals(attrTypeCode))
        {
            codes.add(NULL);
            codes.add(NOT_NULL);
        }
        return codes;
    }

    /**
     * Whether the values of the type are objects (chosen among the attribute's possible values).
     */
    public static boolean isLink(String attrTypeCode)
    {
        return LINK_TYPES.contains(attrTypeCode);
    }

    /**
     * Whether the condition takes a whole number.
     */
    public static boolean isNumeric(String conditionCode)
    {
        return GREATER.equals(conditionCode) || LESS.equals(conditionCode) || LAST_N.equals(conditionCode);
    }

    /**
     * The attribute by the condition's attribute fqn, or else by its code (the part after "@").
     */
    public static Attribute findAttribute(Map<String, Attribute> attributes, String attributeFqn)
    {
        if (attributes == null || attributeFqn == null)
        {
            return null;
        }
        Attribute attribute = attributes.get(attributeFqn);
        if (attribute != null)
        {
            return attribute;
        }
        String code = attributeFqn.substring(attributeFqn.indexOf('@') + 1);
        for (Attribute candidate : attributes.values())
        {
            if (code.equals(candidate.getCode()))
            {
                return candidate;
            }
        }
        return null;
    }

    public static boolean needsValue(String conditionCode)
    {
        return !NULL.equals(conditionCode) && !NOT_NULL.equals(conditionCode);
    }

    public static String title(String conditionCode)
    {
        if (CONTAINS.equals(conditionCode))
        {
            return MESSAGES.conditionContains();
        }
        if (NOT_CONTAINS.equals(conditionCode))
        {
            return MESSAGES.conditionNotContains();
        }
        if (NULL.equals(conditionCode))
        {
            return MESSAGES.conditionNull();
        }
        if (NOT_NULL.equals(conditionCode))
        {
            return MESSAGES.conditionNotNull();
        }
        if ("greater".equals(conditionCode))
        {
            return MESSAGES.conditionGreater();
        }
        if ("less".equals(conditionCode))
        {
            return MESSAGES.conditionLess();
        }
        if ("lastN".equals(conditionCode))
        {
            return MESSAGES.conditionLastN();
        }
        return conditionCode == null ? "" : conditionCode;
    }

    /**
     * Text of a condition value: titles of titled objects, collections joined with ", ".
     */
    public static String valueText(Object value)
    {
        if (value == null)
        {
            return "";
        }
        if (value instanceof ITitled)
        {
            return ((ITitled)value).getTitle();
        }
        if (value instanceof Date)
        {
            return DateTimeFormat.getFormat(DateTimeFormat.PredefinedFormat.DATE_TIME_SHORT).format((Date)value);
        }
        if (value instanceof Collection)
        {
            StringBuilder sb = new StringBuilder();
            for (Object item : (Collection<?>)value)
            {
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append(valueText(item));
            }
            return sb.toString();
        }
        return String.valueOf(value);
    }

    private FilterConditions()
    {
    }
}
