// Stand-in for the platform: a comment on a business object.
package ru.weldalix.core.server.comment;

import java.util.Date;

import ru.weldalix.core.server.bo.employee.Employee;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.ClassFqn;

public class Comment implements IUUIDIdentifiable, IHasMetaInfo
{
    private String uuid;
    private String source;
    private Employee author;
    private boolean privateComment;
    private String text;
    private Date creationDate;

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
        return Constants.Comment.FQN;
    }

    /** The uuid of the commented object. */
    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    /** Null when a superuser wrote the comment. */
    public Employee getAuthor()
    {
        return author;
    }

    public void setAuthor(Employee author)
    {
        this.author = author;
    }

    public boolean isPrivate()
    {
        return privateComment;
    }

    public void setPrivate(boolean privateComment)
    {
        this.privateComment = privateComment;
    }

    /** HTML text. */
    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(Date creationDate)
    {
        this.creationDate = creationDate;
    }
}
