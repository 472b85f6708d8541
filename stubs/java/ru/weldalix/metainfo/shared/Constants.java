// Stand-in for the platform: codes of the metainfo (attribute type groups).
package ru.weldalix.metainfo.shared;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public final class Constants
{
    /** Codes of the attribute types whose values are objects chosen from a list. */
    public static final Collection<String> ENTITY_TYPES = Collections.unmodifiableList(Arrays.asList("object",
            "boLinks", "backBOLinks", "catalogItem", "catalogItemSet"));

    /** Codes of the attribute types that link to business objects. */
    public static final Collection<String> LINK_TYPES = Collections.unmodifiableList(Arrays.asList("object",
            "boLinks", "backBOLinks"));

    private Constants()
    {
    }
}
