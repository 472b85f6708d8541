/*
 * Card permissions, each paired with a single-bit mask code from 1 to 32 and the permission name
 * it is looked up by. COUNT is the number of constants, six, one per bit.
 */
package ru.weldalix.mobile.mapping.dto.permissions;

public enum Permission {
    COMMENTS_VIEW(1, "CommentView"),
    COMMENTS_ADD(2, "CommentAdd"),
    COMMENTS_PRIVATE_ADD(4, "PrivateCommentAdd"),
    FILES_VIEW(8, "FileView"),
    FILES_ADD(16, "FileAdd"),
    CHANGE_STATE(32, "editState");

    public static final int COUNT = values().length;
    private int code;
    private String original;

    Permission(int code, String original) {
        this.code = code;
        this.original = original;
    }

    public int getMaskCode() {
        return code;
    }

    public String getOriginal() {
        return original;
    }
}
