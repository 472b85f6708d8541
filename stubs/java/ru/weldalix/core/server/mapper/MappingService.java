// Stand-in for the platform: copies an object's properties into a DtObject.
package ru.weldalix.core.server.mapper;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.common.AccessorHelper;
import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.criteria.DtoProperties;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;

/**
 * "UUID", "title" and "metaClass" always come from the object itself; other codes are read as
 * attributes of the object's metaclass (unknown codes are skipped). Empty properties copy all
 * attributes.
 */
@Component
public class MappingService
{
    @Inject
    private MetainfoService metainfoService;
    @Inject
    private AccessorHelper accessorHelper;

    public void transform(Object source, DtObject target, DtoProperties properties)
    {
        IUUIDIdentifiable object = (IUUIDIdentifiable)source;
        target.setProperty(DtObject.UUID, object.getUUID());
        target.setProperty(DtObject.TITLE, object instanceof ITitled ? ((ITitled)object).getTitle() : null);
        if (!(object instanceof IHasMetaInfo))
        {
            return;
        }
        target.setProperty(DtObject.METACLASS, ((IHasMetaInfo)object).getMetaClass());
        MetaClass metaClass = metainfoService.getMetaClass(((IHasMetaInfo)object).getMetaClass());
        if (properties == null || properties.isEmpty())
        {
            for (Attribute attribute : metaClass.getAttributes())
            {
                copy(object, attribute, target);
            }
            return;
        }
        for (String code : properties.getProperties())
        {
            Attribute attribute = metaClass.getAttribute(code);
            if (attribute != null && !DtObject.UUID.equals(code) && !DtObject.TITLE.equals(code)
                    && !DtObject.METACLASS.equals(code))
            {
                copy(object, attribute, target);
            }
        }
    }

    private void copy(IUUIDIdentifiable object, Attribute attribute, DtObject target)
    {
        if (DtObject.TITLE.equals(attribute.getCode()) || DtObject.METACLASS.equals(attribute.getCode()))
        {
            return;
        }
        target.setProperty(attribute.getCode(), accessorHelper.getAccessor(attribute).get(object, attribute));
    }
}
