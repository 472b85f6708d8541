/*
 * Carries one comment as plain mutable fields: its uuid, the author's uuid and title, flags for
 * own and private, a creation date as a long and the text.
 */
package ru.weldalix.mobile.mapping.dto;

import ru.weldalix.core.shared.IUUIDIdentifiable;

public class RestCommentDtObject implements IUUIDIdentifiable
{
    /**
     * Written through setUuid but read through getUUID, the name that the IUUIDIdentifiable
     * interface declares.
     */
    private String uuid;
    private String authorUUID;
    private String authorTitle;
    private boolean own;
    /**
     * Because the field is named isPrivate, the getter is isPrivate and the setter is setPrivate.
     */
    private boolean isPrivate;
    /**
     * Stays 0 until setCreationDate is called; this class enforces no unit for it.
     */
    private long creationDate;
    private String text;

    public String getAuthorTitle()
    {
        return authorTitle;
    }

    public String getAuthorUUID()
    {
        return authorUUID;
    }

    public long getCreationDate()
    {
        return creationDate;
    }

    public String getText()
    {
        return text;
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    public boolean isOwn()
    {
        return own;
    }

    public boolean isPrivate()
    {
        return isPrivate;
    }

    public void setAuthorTitle(String authorTitle)
    {
        this.authorTitle = authorTitle;
    }

    public void setAuthorUUID(String authorUUID)
    {
        this.authorUUID = authorUUID;
    }

    public void setCreationDate(long creationDate)
    {
        this.creationDate = creationDate;
    }

    public void setOwn(boolean own)
    {
        this.own = own;
    }

    public void setPrivate(boolean isPrivate)
    {
        this.isPrivate = isPrivate;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

}
