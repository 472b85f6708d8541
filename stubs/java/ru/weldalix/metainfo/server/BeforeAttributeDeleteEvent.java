// Stand-in for the platform: sent before an attribute is deleted; the source is the Attribute.
package ru.weldalix.metainfo.server;

import ru.weldalix.metainfo.shared.elements.Attribute;

public class BeforeAttributeDeleteEvent extends AbstractCancelMessage
{
    private static final long serialVersionUID = 1L;

    public BeforeAttributeDeleteEvent(Attribute source)
    {
        super(source);
    }

    @Override
    public Attribute getSource()
    {
        return (Attribute)super.getSource();
    }
}
