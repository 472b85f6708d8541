// Stand-in for the platform: light copies of metainfo elements to send to the browser.
package ru.weldalix.common.server.snapshot;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;

@Component
public class SnapshotService
{
    /**
     * A copy of the attribute whose metaclass is a bare copy (fqn, title, parent; no attributes
     * or workflow), so that it travels over GWT-RPC without the whole metainfo.
     */
    public Attribute prepare(Attribute attribute)
    {
        if (attribute == null)
        {
            return null;
        }
        Attribute copy = new Attribute(attribute.getCode(), attribute.getTitle(), attribute.getType());
        copy.setDeclaredMetaClass(attribute.getDeclaredMetaClass());
        copy.setDeclaredConcretMetaClass(attribute.getDeclaredConcretMetaClass());
        copy.setViewPresentation(attribute.getViewPresentation());
        copy.setEditPresentation(attribute.getEditPresentation());
        copy.setRequired(attribute.isRequired());
        copy.setEditable(attribute.isEditable());
        copy.setHidden(attribute.isHidden());
        MetaClass source = attribute.getMetaClass();
        if (source != null)
        {
            MetaClass metaClass = new MetaClass(source.getFqn(), source.getTitle());
            metaClass.setParent(source.getParent());
            metaClass.setSystem(source.isSystem());
            metaClass.setHidden(source.isHidden());
            metaClass.setAbstract(source.isAbstract());
            copy.setMetaClass(metaClass);
        }
        return copy;
    }
}
