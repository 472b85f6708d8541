/*
 * Groups FileAttrValueDtObject entries as the value for the file code, whose converter is
 * FileAttrValueConverter.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import java.util.Collection;
import java.util.List;

import ru.weldalix.mobile.mapping.dto.attrvalue.ValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.converters.FileAttrValueConverter;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.FilesAttrValueCollectionSerializer;

@ValueConverter(attrs = "file", converter = FileAttrValueConverter.class)
@CustomJsonSerializer(FilesAttrValueCollectionSerializer.class)
public final class FilesAttrValueCollectionDtObject implements AttrValueDtObject
{
    /**
     * Stores the given list by reference, typed as a Collection, so getFileValues returns the same
     * list the constructor received.
     */
    private final Collection<FileAttrValueDtObject> filesCollection;

    public FilesAttrValueCollectionDtObject(List<FileAttrValueDtObject> fileValues)
    {
        this.filesCollection = fileValues;
    }

    public Collection<FileAttrValueDtObject> getFileValues()
    {
        return filesCollection;
    }
}
