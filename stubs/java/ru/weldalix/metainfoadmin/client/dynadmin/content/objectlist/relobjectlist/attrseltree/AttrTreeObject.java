// Stand-in for the platform: a node of the attribute tree: an attribute reached through its parent's.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree;

import ru.weldalix.metainfo.shared.elements.Attribute;

public class AttrTreeObject
{
    private final AttrTreeObject parent;
    private final Attribute attribute;

    public AttrTreeObject(AttrTreeObject parent, Attribute attribute)
    {
        this.parent = parent;
        this.attribute = attribute;
    }

    public Attribute getAttribute()
    {
        return attribute;
    }

    public AttrTreeObject getParent()
    {
        return parent;
    }

    /**
     * The titles from the root to this node joined with " / ".
     */
    public String getPathTitle()
    {
        String title = attribute == null ? "" : attribute.getTitle();
        return parent == null ? title : parent.getPathTitle() + " / " + title;
    }
}
