// Stand-in for the platform: the type of a link attribute, which knows its target class.
package ru.weldalix.metainfo.shared.elements;

import ru.weldalix.metainfo.shared.ClassFqn;

public class ObjectAttributeType extends AttributeType
{
    private static final long serialVersionUID = 1L;

    public ObjectAttributeType()
    {
    }

    public ObjectAttributeType(String code, ClassFqn relatedMetaClass)
    {
        super(code);
        setRelatedMetaClass(relatedMetaClass);
    }

    /** A copy of the given type (code and properties). */
    public ObjectAttributeType(AttributeType type)
    {
        super(type.getCode());
        setProperties(type.getProperties());
    }

    /** The class (or case) the attribute links to, kept in the "metaClassFqn" property. */
    public ClassFqn getRelatedMetaClass()
    {
        return ClassFqn.parse((String)getProperty(METACLASS_FQN));
    }

    public void setRelatedMetaClass(ClassFqn fqn)
    {
        setProperty(METACLASS_FQN, fqn == null ? null : fqn.toString());
    }
}
