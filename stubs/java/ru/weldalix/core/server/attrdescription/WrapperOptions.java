// Stand-in for the platform: how ResolverUtils.unwrap turns a client value into a server value.
package ru.weldalix.core.server.attrdescription;

import ru.weldalix.metainfo.shared.elements.Attribute;

public interface WrapperOptions
{
    /** STRIP: reduce the value to its plain stored form (uuids, codes, text). */
    enum Mode
    {
        STRIP, KEEP
    }

    Attribute getAttribute();

    Mode getMode();
}
