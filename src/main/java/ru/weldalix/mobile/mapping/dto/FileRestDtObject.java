package ru.weldalix.mobile.mapping.dto;

import ru.weldalix.core.shared.IUUIDIdentifiable;

/**
 * A file attached to an object, as the files list shows it. It is written to JSON reflectively,
 * so the field names are the keys. The creation date is the getTime() value and the size is in
 * bytes.
 */
public class FileRestDtObject implements IUUIDIdentifiable
{
    private String uuid;
    private String title;
    private String mimeType;
    private long creationDate;
    private long size;

    public long getCreationDate()
    {
        return creationDate;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public long getSize()
    {
        return size;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    public void setCreationDate(long creationDate)
    {
        this.creationDate = creationDate;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Sets the value returned by getUUID.
     */
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}
