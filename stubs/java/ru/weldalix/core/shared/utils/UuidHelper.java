// Stand-in for the platform: reads the class out of an object UUID ("classId$number").
package ru.weldalix.core.shared.utils;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Object UUIDs have the form "classId$id", e.g. "serviceCall$1024"; the prefix is the id of the
 * object's class.
 */
public final class UuidHelper
{
    public static final String DELIMITER = "$";

    private UuidHelper()
    {
    }

    public static String getPrefix(String uuid)
    {
        if (uuid == null)
        {
            return null;
        }
        int pos = uuid.indexOf(DELIMITER);
        return pos < 0 ? uuid : uuid.substring(0, pos);
    }

    /** The fqn of the class of the object with this UUID (null for null). */
    public static ClassFqn toClassFqn(String uuid)
    {
        String prefix = getPrefix(uuid);
        return prefix == null || prefix.isEmpty() ? null : new ClassFqn(prefix);
    }

    /** A UUID for an object of the given class. */
    public static String toUuid(ClassFqn fqn, String id)
    {
        return fqn.getId() + DELIMITER + id;
    }
}
