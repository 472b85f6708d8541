// Stand-in for the platform: storage of access keys (in memory).
package ru.weldalix.core.server.script.api.accesskeys;

import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

import ru.weldalix.core.shared.AuthorizeException;

@Component
public class AccessKeyDao
{
    private final Map<String, AccessKey> keys = new ConcurrentHashMap<>();

    /** Stores the key, giving it a new uuid when it has none; returns the stored key. */
    public AccessKey save(AccessKey key)
    {
        if (key.getUuid() == null)
        {
            key.setUuid(UUID.randomUUID().toString());
        }
        keys.put(key.getUuid(), copy(key));
        return key;
    }

    public void delete(String uuid)
    {
        keys.remove(uuid);
    }

    /** The key with the uuid; refuses a key that is unknown, has no deadline or is past it. */
    public AccessKey obtain(String uuid)
    {
        AccessKey key = uuid == null ? null : keys.get(uuid);
        if (key == null)
        {
            throw new AuthorizeException("Unknown access key");
        }
        if (key.getDeadline() == null || !key.getDeadline().after(new Date()))
        {
            keys.remove(uuid);
            throw new AuthorizeException("Access key has expired");
        }
        return copy(key);
    }

    private static AccessKey copy(AccessKey key)
    {
        AccessKey result = new AccessKey();
        result.setUuid(key.getUuid());
        result.setUsername(key.getUsername());
        result.setDeadline(key.getDeadline() == null ? null : new Date(key.getDeadline().getTime()));
        return result;
    }
}
