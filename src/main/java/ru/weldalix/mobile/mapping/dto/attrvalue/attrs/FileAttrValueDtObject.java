/*
 * Describes one file by uuid, title, MIME type and presentation; it has no ValueConverter of its
 * own and is held by FilesAttrValueCollectionDtObject.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

public class FileAttrValueDtObject implements AttrValueDtObject
{
    private String uuid;
    private String mimeType;
    private String title;
    private String presentation;

    /**
     * title comes before mimeType in the arguments; getMime returns the MIME type.
     */
    public FileAttrValueDtObject(String uuid, String title, String mimeType, String presentation)
    {
        this.uuid = uuid;
        this.mimeType = mimeType;
        this.title = title;
        this.presentation = presentation;
    }

    public String getMime()
    {
        return mimeType;
    }

    public String getPresentationType()
    {
        return presentation;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUuid()
    {
        return uuid;
    }
}
