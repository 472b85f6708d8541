// Stand-in for the platform: a file attached to a business object, with its content in memory.
package ru.weldalix.core.server.filestorage;

import java.util.Date;

import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.ClassFqn;

public class File implements IUUIDIdentifiable, IHasMetaInfo
{
    private String uuid;
    private String source;
    private String title;
    private String mimeType;
    private String description;
    private Date creationDate;
    private byte[] content = new byte[0];

    @Override
    public String getUUID()
    {
        return uuid;
    }

    public void setUUID(String uuid)
    {
        this.uuid = uuid;
    }

    @Override
    public ClassFqn getMetaClass()
    {
        return Constants.File.FQN;
    }

    /** The uuid of the object the file is attached to. */
    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    /** The file name. */
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(Date creationDate)
    {
        this.creationDate = creationDate;
    }

    public long getFileSize()
    {
        return content.length;
    }

    public byte[] getContent()
    {
        return content.clone();
    }

    public void setContent(byte[] content)
    {
        this.content = content == null ? new byte[0] : content.clone();
    }
}
