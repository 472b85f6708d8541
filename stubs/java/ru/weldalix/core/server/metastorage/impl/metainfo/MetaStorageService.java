// Stand-in for the platform: the meta storage, kept as XML files in a folder (system property host.storage).
package ru.weldalix.core.server.metastorage.impl.metainfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.metastorage.JaxbStorageSerializer;

/**
 * A value of type T under (type, key) is written by the JaxbStorageSerializer bean registered for
 * that type into <folder>/<type>/<key>.xml, and read back from there.
 */
@Component
public class MetaStorageService
{
    public static final String STORAGE_PROPERTY = "host.storage";
    public static final String DEFAULT_STORAGE = "target/host-storage";

    private static final Logger LOG = LoggerFactory.getLogger(MetaStorageService.class);

    @Inject
    private List<JaxbStorageSerializer<?>> serializers;

    public void save(Object value, String type, String key)
    {
        String xml = getSerializer(type).serialize(value);
        Path file = getFile(type, key);
        try
        {
            Files.createDirectories(file.getParent());
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.write(tmp, xml.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            throw new FxException("Can't write meta storage " + file + ": " + e, e);
        }
        LOG.info("Saved {}/{} to {}", type, key, file);
    }

    /** The stored value, or null when nothing was saved under (type, key). */
    public <T> T get(String type, String key)
    {
        Path file = getFile(type, key);
        if (!Files.isRegularFile(file))
        {
            return null;
        }
        try
        {
            String xml = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            @SuppressWarnings("unchecked")
            JaxbStorageSerializer<T> serializer = (JaxbStorageSerializer<T>)getSerializer(type);
            return serializer.deserialize(xml);
        }
        catch (IOException e)
        {
            throw new FxException("Can't read meta storage " + file + ": " + e, e);
        }
    }

    public static Path getFolder()
    {
        return Paths.get(System.getProperty(STORAGE_PROPERTY, DEFAULT_STORAGE));
    }

    @SuppressWarnings("unchecked")
    private JaxbStorageSerializer<Object> getSerializer(String type)
    {
        for (JaxbStorageSerializer<?> serializer : serializers)
        {
            if (type.equals(serializer.getMetaStorageType()))
            {
                return (JaxbStorageSerializer<Object>)serializer;
            }
        }
        throw new FxException("No serializer registered for meta storage type " + type);
    }

    private static Path getFile(String type, String key)
    {
        return getFolder().resolve(type).resolve(key + ".xml");
    }
}
