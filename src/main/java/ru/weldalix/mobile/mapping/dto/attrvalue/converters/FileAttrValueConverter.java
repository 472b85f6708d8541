/*
 * Maps a collection of stored files to a file collection DTO, one entry per file in iteration
 * order. Each entry holds the file's UUID, title and MIME type, plus the attribute's view
 * presentation code.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.FileAttrValueDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.FilesAttrValueCollectionDtObject;

@Lazy
@Component
public class FileAttrValueConverter extends BaseAttrValueConverter<FilesAttrValueCollectionDtObject>
{
	@Override
	public FilesAttrValueCollectionDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof Collection, "File attribute should be a collection");
		Collection<File> files = (Collection<File>) value;
		List<FileAttrValueDtObject> result = new ArrayList<>(files.size());
		// Read once before the loop and attached to every entry, because it depends only on the
		// attribute and not on the file. An empty collection still yields an empty DTO.
		final String viewPresentation = context.getAttribute().getViewPresentation().getCode();
		for (File file : files)
		{
			result.add(new FileAttrValueDtObject(file.getUUID(), file.getTitle(), file.getMimeType(), viewPresentation));
		}
		return new FilesAttrValueCollectionDtObject(result);
	}
}
