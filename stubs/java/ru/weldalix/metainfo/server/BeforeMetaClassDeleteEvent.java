// Stand-in for the platform: sent before a class or case is deleted; the source is the MetaClass.
package ru.weldalix.metainfo.server;

import ru.weldalix.metainfo.shared.elements.MetaClass;

public class BeforeMetaClassDeleteEvent extends AbstractCancelMessage
{
    private static final long serialVersionUID = 1L;

    public BeforeMetaClassDeleteEvent(MetaClass source)
    {
        super(source);
    }

    @Override
    public MetaClass getSource()
    {
        return (MetaClass)super.getSource();
    }
}
