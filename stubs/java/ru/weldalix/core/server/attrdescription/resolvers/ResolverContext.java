// Stand-in for the platform: a raw value to resolve for an attribute.
package ru.weldalix.core.server.attrdescription.resolvers;

import ru.weldalix.metainfo.shared.elements.Attribute;

public class ResolverContext
{
    private final Attribute attribute;
    private final Object value;

    public ResolverContext(Attribute attribute, Object value)
    {
        this.attribute = attribute;
        this.value = value;
    }

    public Attribute getAttribute()
    {
        return attribute;
    }

    public Object getValue()
    {
        return value;
    }
}
