// Stand-in for the platform: a DtObject that is a node of a tree (knows its parent node).
package ru.weldalix.core.shared.dto;

/**
 * Copy of a DtObject with a parent node, e.g. an employee under the team or OU it belongs to.
 */
public class SimpleTreeDtObject extends SimpleDtObject
{
    private static final long serialVersionUID = 1L;

    private DtObject parent;

    public SimpleTreeDtObject()
    {
    }

    public SimpleTreeDtObject(DtObject parent, DtObject object)
    {
        super(object);
        this.parent = parent;
    }

    public DtObject getParent()
    {
        return parent;
    }

    public void setParent(DtObject parent)
    {
        this.parent = parent;
    }
}
