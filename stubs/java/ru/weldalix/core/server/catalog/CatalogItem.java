// Stand-in for the platform: an item of a catalog (a business object with a code and a colour).
package ru.weldalix.core.server.catalog;

import ru.weldalix.common.shared.utils.Color;
import ru.weldalix.host.bo.HostObject;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * T is the type of the item itself in the platform's catalog hierarchy; the stand-in does not use it.
 */
public class CatalogItem<T> extends HostObject
{
    public static final String CODE = "code";
    public static final String COLOR = "color";

    public CatalogItem(String uuid, ClassFqn metaClass)
    {
        super(uuid, metaClass);
    }

    public String getCode()
    {
        Object code = getValue(CODE);
        return code == null ? null : code.toString();
    }

    /** The colour kept as "rrggbb" in the "color" value; null when none. */
    public Color getColor()
    {
        Object color = getValue(COLOR);
        return color == null ? null : Color.parse(color.toString());
    }
}
