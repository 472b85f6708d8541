/*
 * Maps a collection of licence codes to a collection DTO of licence titles, resolving each code to
 * its licence group through LicensingService. The marker code "notLicensed" takes priority over
 * all other codes.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.server.license.LicensingService;
import ru.weldalix.core.server.license.conf.AbstractLicenseGroup;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueCollectionDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.LicenseAttrValueDtObject;

@Lazy
@Component
public class LicenseAttrValueConverter extends BaseAttrValueConverter<AttrValueCollectionDtObject>
{
	@Inject
	private LicensingService licensingService;

	@Override
	protected AttrValueCollectionDtObject convert(Object value, AttrMapContext context)
	{
		Preconditions.checkArgument(value instanceof Collection, "Collection attribute should be collection");
		Collection<String> attrValue = (Collection<String>) value;
		List<AttrValueDtObject> result = new ArrayList<>(attrValue.size());
		// If the marker is present anywhere, the result is that single entry. For ["groupA",
		// "notLicensed"], the DTO holds one entry with the text "notLicensed", and groupA is never
		// looked up.
		if (!attrValue.contains("notLicensed"))
		{
			for (String obj : attrValue)
			{
				// Codes are looked up one by one in iteration order, and an empty collection gives
				// an empty DTO.
				AbstractLicenseGroup group = licensingService.getLicenseGroup(obj);
				result.add(new LicenseAttrValueDtObject(group.getTitle()));
			}
		}
		else
		{
			result.add(new LicenseAttrValueDtObject("notLicensed"));
		}
		return new AttrValueCollectionDtObject(result);
	}

}
