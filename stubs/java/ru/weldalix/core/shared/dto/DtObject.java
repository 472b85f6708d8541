// Stand-in for the platform: a transfer object with a UUID, title, metaclass and named properties.
package ru.weldalix.core.shared.dto;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.IUUIDIdentifiable;

/**
 * The properties "UUID", "title" and "metaClass" are the same data as getUUID(), getTitle() and
 * getMetaClass().
 */
public interface DtObject extends IUUIDIdentifiable, ITitled, IHasMetaInfo, IsSerializable, Serializable
{
    String UUID = "UUID";
    String TITLE = "title";
    String METACLASS = "metaClass";

    <T> T getProperty(String code);

    void setProperty(String code, Object value);
}
