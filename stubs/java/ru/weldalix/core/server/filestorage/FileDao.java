// Stand-in for the platform: storage of attached files (in memory, loaded from the data file's "files").
package ru.weldalix.core.server.filestorage;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.host.HostData;
import ru.weldalix.host.bo.HostValues;

/**
 * Files of an object are kept in the order they were attached; pages hold at most "limit" files
 * in that order.
 */
@Component
public class FileDao
{
    /** A file of the data file's "files" section; the content is base64. */
    public static class FileRecord
    {
        public String uuid;
        public String source;
        public String title;
        public String mimeType;
        public String description;
        public String creationDate;
        public String content;
    }

    private final Map<String, File> files = new ConcurrentHashMap<>();
    private final List<File> ordered = new ArrayList<>();

    @Inject
    private HostData hostData;

    @PostConstruct
    public void init()
    {
        for (FileRecord record : hostData.getList("files", FileRecord.class))
        {
            File file = new File();
            file.setUUID(record.uuid);
            file.setSource(record.source);
            file.setTitle(record.title);
            file.setMimeType(record.mimeType);
            file.setDescription(record.description);
            file.setCreationDate(HostValues.parseDate(record.creationDate));
            file.setContent(record.content == null ? null : Base64.getDecoder().decode(record.content));
            save(file);
        }
    }

    /** Stores a new file; gives it a uuid and a creation date when it has none. */
    public synchronized File save(File file)
    {
        if (file.getUUID() == null)
        {
            file.setUUID(HostValues.newUuid(Constants.File.FQN, files));
        }
        if (file.getCreationDate() == null)
        {
            file.setCreationDate(new Date());
        }
        if (files.put(file.getUUID(), file) == null)
        {
            ordered.add(file);
        }
        return file;
    }

    public File get(String uuid)
    {
        return files.get(uuid);
    }

    /** The last "limit" files of the source. */
    public List<File> getBySource(String source, int limit)
    {
        List<File> all = list(source);
        return new ArrayList<>(all.subList(Math.max(0, all.size() - limit), all.size()));
    }

    /** The first "limit" files of the source attached after the given one. */
    public List<File> getBySourceSinceUUID(String source, String sinceUuid, int limit)
    {
        List<File> all = list(source);
        int from = indexOf(source, sinceUuid, all) + 1;
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** The last "limit" files of the source attached before the given one. */
    public List<File> getBySourceBeforeUUID(String source, String maxUuid, int limit)
    {
        List<File> all = list(source);
        int to = indexOf(source, maxUuid, all);
        return new ArrayList<>(all.subList(Math.max(0, to - limit), to));
    }

    public long countBySource(String source)
    {
        return list(source).size();
    }

    private static int indexOf(String source, String uuid, List<File> listed)
    {
        for (int i = 0; i < listed.size(); i++)
        {
            if (listed.get(i).getUUID().equals(uuid))
            {
                return i;
            }
        }
        throw new FxException("No file " + uuid + " on object " + source);
    }

    private synchronized List<File> list(String source)
    {
        List<File> result = new ArrayList<>();
        for (File file : ordered)
        {
            if (file.getSource().equals(source))
            {
                result.add(file);
            }
        }
        return result;
    }
}
