// Stand-in for the platform: storage of comments (in memory, loaded from the data file's "comments").
package ru.weldalix.core.server.comment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

import com.google.gson.annotations.SerializedName;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.server.bo.employee.Employee;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.host.HostData;
import ru.weldalix.host.bo.HostValues;

/**
 * Comments of an object are kept in the order they were written. Pages hold at most "limit"
 * comments in that order; private comments count only when asked for.
 */
@Component
public class CommentDao
{
    /** A comment of the data file's "comments" section. */
    public static class CommentRecord
    {
        public String uuid;
        public String source;
        public String author;
        public String text;
        @SerializedName("private")
        public boolean privateComment;
        public String creationDate;
    }

    private final Map<String, Comment> comments = new ConcurrentHashMap<>();
    private final List<Comment> ordered = new ArrayList<>();

    @Inject
    private HostData hostData;
    @Inject
    private DaoFactory daoFactory;

    @PostConstruct
    public void init()
    {
        for (CommentRecord record : hostData.getList("comments", CommentRecord.class))
        {
            Comment comment = new Comment();
            comment.setUUID(record.uuid);
            comment.setSource(record.source);
            comment.setAuthor(record.author == null ? null : (Employee)daoFactory.getObject(record.author));
            comment.setText(record.text);
            comment.setPrivate(record.privateComment);
            comment.setCreationDate(HostValues.parseDate(record.creationDate));
            save(comment);
        }
    }

    /** Stores a new comment; gives it a uuid and a creation date when it has none. */
    public synchronized Comment save(Comment comment)
    {
        if (comment.getUUID() == null)
        {
            comment.setUUID(HostValues.newUuid(Constants.Comment.FQN, comments));
        }
        if (comment.getCreationDate() == null)
        {
            comment.setCreationDate(new Date());
        }
        if (comments.put(comment.getUUID(), comment) == null)
        {
            ordered.add(comment);
        }
        return comment;
    }

    public Comment get(String uuid)
    {
        return comments.get(uuid);
    }

    /** The last "limit" comments of the source. */
    public List<Comment> getBySource(String source, int limit, boolean withPrivate)
    {
        List<Comment> all = list(source, withPrivate);
        return new ArrayList<>(all.subList(Math.max(0, all.size() - limit), all.size()));
    }

    /** The first "limit" comments of the source written after the given one. */
    public List<Comment> getBySourceSinceUUID(String source, String sinceUuid, int limit, boolean withPrivate)
    {
        List<Comment> all = list(source, withPrivate);
        int from = countWrittenBefore(source, sinceUuid, all, true);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** The last "limit" comments of the source written before the given one. */
    public List<Comment> getBySourceBeforeUUID(String source, String maxUuid, int limit, boolean withPrivate)
    {
        List<Comment> all = list(source, withPrivate);
        int to = countWrittenBefore(source, maxUuid, all, false);
        return new ArrayList<>(all.subList(Math.max(0, to - limit), to));
    }

    public long countBySource(String source, boolean withPrivate)
    {
        return list(source, withPrivate).size();
    }

    /** How many of the listed comments were written before the given one (or at it, when asked). */
    private synchronized int countWrittenBefore(String source, String uuid, List<Comment> listed, boolean orAt)
    {
        Comment mark = comments.get(uuid);
        if (mark == null || !source.equals(mark.getSource()))
        {
            throw new FxException("No comment " + uuid + " on object " + source);
        }
        int markIndex = ordered.indexOf(mark);
        int count = 0;
        for (Comment comment : listed)
        {
            int index = ordered.indexOf(comment);
            if (index < markIndex || orAt && index == markIndex)
            {
                count++;
            }
        }
        return count;
    }

    private synchronized List<Comment> list(String source, boolean withPrivate)
    {
        List<Comment> result = new ArrayList<>();
        for (Comment comment : ordered)
        {
            if (comment.getSource().equals(source) && (withPrivate || !comment.isPrivate()))
            {
                result.add(comment);
            }
        }
        return result;
    }
}
