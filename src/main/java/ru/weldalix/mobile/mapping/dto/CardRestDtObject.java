/*
 * Extends the uuid-and-attributes object with a permission list and counts of files and comments.
 * Permissions accumulate through the two add methods, and hasPermission looks them up by equality.
 */
package ru.weldalix.mobile.mapping.dto;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;
import ru.weldalix.mobile.mapping.dto.permissions.Permission;
import ru.weldalix.mobile.mapping.dto.serializers.CardRestDtObjectSerializer;

@CustomJsonSerializer(CardRestDtObjectSerializer.class)
public class CardRestDtObject extends RestDtObject
{
    /**
     * getPermissions returns this list itself, so changes made to the returned list change this
     * object; duplicates are kept.
     */
    private final List<Permission> permissions = new ArrayList<>();
    private long filesCount = 0;
    private long commentCount = 0L;

    public void addPermission(Permission permission)
    {
        permissions.add(permission);
    }

    public void addPermissions(List<Permission> permissions)
    {
        this.permissions.addAll(permissions);
    }

    public long getCommentCount()
    {
        return commentCount;
    }

    public long getFilesCount()
    {
        return filesCount;
    }

    public List<Permission> getPermissions()
    {
        return permissions;
    }

    /**
     * Uses List.contains, so this is a linear scan that compares with equals.
     */
    public boolean hasPermission(Permission permission)
    {
        return getPermissions().contains(permission);
    }

    public void setCommentCount(long commentCount)
    {
        this.commentCount = commentCount;
    }

    public void setFilesCount(long filesCount)
    {
        this.filesCount = filesCount;
    }
}
