package ru.weldalix.mobile.mapping;

import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;

/**
 * хранит метаинфу об отображаемом атрибуте и типе объекта к которому он принадлежит
 */
public final class AttrMapContext
{
    private final MetaClass metaClass;
    private final Attribute attribute;

    /**
     * Immutable holder made per attribute during mapping; both references are kept as passed,
     * without checks or copies.
     */
    public AttrMapContext(MetaClass metaClass, Attribute attribute)
    {
        this.metaClass = metaClass;
        this.attribute = attribute;
    }

    public Attribute getAttribute()
    {
        return attribute;
    }

    public MetaClass getMetaClass()
    {
        return metaClass;
    }
}
