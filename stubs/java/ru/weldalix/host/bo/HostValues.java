// Stand-in for the platform: parsing of the host's values (dates, uuids) from the data file and requests.
package ru.weldalix.host.bo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.weldalix.common.shared.utils.DateTimeInterval;
import ru.weldalix.common.shared.utils.Hyperlink;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.shared.utils.UuidHelper;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;

/**
 * Stored forms by attribute type: string, text, richtext, state: String; integer: Long; double:
 * Double; bool: Boolean; date, dateTime: Date; object, catalogItem: the linked uuid; boLinks,
 * catalogItemSet, file, license: a list of uuids (codes for license); dtInterval:
 * DateTimeInterval; hyperlink: Hyperlink. Other types are computed by the platform and not stored.
 */
public final class HostValues
{
    private static final List<String> TEXT_TYPES = Arrays.asList("string", "text", "richtext", "state");
    private static final List<String> LINK_TYPES = Arrays.asList("object", "catalogItem");
    private static final List<String> LIST_TYPES = Arrays.asList("boLinks", "catalogItemSet", "file", "license");

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() % 1000000L * 1000L);

    private HostValues()
    {
    }

    /**
     * A date from milliseconds since the epoch, "yyyy-MM-dd" or "yyyy-MM-ddTHH:mm[:ss]" (local
     * time); null for null or an empty string.
     */
    public static Date parseDate(String text)
    {
        if (text == null || text.trim().isEmpty())
        {
            return null;
        }
        String value = text.trim();
        try
        {
            if (value.matches("-?\\d+"))
            {
                return new Date(Long.parseLong(value));
            }
            if (value.length() <= 10)
            {
                return Date.from(LocalDate.parse(value).atStartOfDay(ZoneId.systemDefault()).toInstant());
            }
            return Date.from(LocalDateTime.parse(value).atZone(ZoneId.systemDefault()).toInstant());
        }
        catch (RuntimeException e)
        {
            throw new FxException("Wrong date: " + text, e);
        }
    }

    /** A uuid "classId$number" for a new object of the class, not yet a key of the map. */
    public static String newUuid(ClassFqn fqn, Map<String, ?> existing)
    {
        String uuid;
        do
        {
            uuid = UuidHelper.toUuid(fqn.fqnOfClass(), Long.toString(NEXT_ID.incrementAndGet()));
        }
        while (existing.containsKey(uuid));
        return uuid;
    }

    /** The stored form of a value given in the data file. */
    public static Object fromJson(JsonElement json, Attribute attribute)
    {
        if (json == null || json.isJsonNull())
        {
            return null;
        }
        String type = attribute.getType().getCode();
        if (LIST_TYPES.contains(type))
        {
            List<String> result = new ArrayList<>();
            JsonArray array = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
            if (!json.isJsonArray())
            {
                array.add(json);
            }
            for (JsonElement element : array)
            {
                result.add(element.getAsString());
            }
            return result;
        }
        if ("dtInterval".equals(type) && json.isJsonObject())
        {
            JsonObject object = json.getAsJsonObject();
            return new DateTimeInterval(object.get("length").getAsLong(),
                    DateTimeInterval.Interval.valueOf(object.get("interval").getAsString()));
        }
        if ("hyperlink".equals(type) && json.isJsonObject())
        {
            JsonObject object = json.getAsJsonObject();
            return new Hyperlink(object.get("text").getAsString(), object.get("url").getAsString());
        }
        return fromString(json.getAsString(), attribute);
    }

    /**
     * The stored form of a value given as text (as the REST API does): numbers, "true"/"false",
     * dates as for {@link #parseDate}, uuids (comma-separated for lists), "length UNIT" for
     * dtInterval, the URL for a hyperlink. An empty text clears the value.
     */
    public static Object fromString(String text, Attribute attribute)
    {
        String type = attribute.getType().getCode();
        if (text == null || text.isEmpty() && !TEXT_TYPES.contains(type))
        {
            return null;
        }
        try
        {
            switch (type)
            {
                case "integer":
                    return Long.valueOf(text.trim());
                case "double":
                    return Double.valueOf(text.trim());
                case "bool":
                    if (!text.trim().matches("true|false"))
                    {
                        throw new IllegalArgumentException("not true or false");
                    }
                    return Boolean.valueOf(text.trim());
                case "date":
                case "dateTime":
                    return parseDate(text);
                case "dtInterval":
                    String[] parts = text.trim().split("\\s+");
                    return new DateTimeInterval(Long.parseLong(parts[0]),
                            DateTimeInterval.Interval.valueOf(parts[1].toUpperCase()));
                case "hyperlink":
                    return new Hyperlink(text, text);
                default:
                    break;
            }
        }
        catch (RuntimeException e)
        {
            throw new FxException("Wrong value for attribute " + attribute.getCode() + ": " + text, e);
        }
        if (TEXT_TYPES.contains(type) || LINK_TYPES.contains(type))
        {
            return text;
        }
        if (LIST_TYPES.contains(type))
        {
            List<String> result = new ArrayList<>();
            for (String part : text.split(","))
            {
                if (!part.trim().isEmpty())
                {
                    result.add(part.trim());
                }
            }
            return result;
        }
        throw new FxException("Attribute " + attribute.getCode() + " of type " + type + " can't be set");
    }
}
