// Stand-in for the platform: back-link attribute contains (or not) the given objects.
package ru.weldalix.core.shared.filters;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * For a back-link attribute: with {@link #contains} true, matches objects whose back links
 * include any of the objects with the UUIDs {@link #dtObjects}; with false, objects whose back
 * links include none of them.
 */
@XmlRootElement(name = "backLinkFilter")
public class BackLinkFilter extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    public Collection<String> dtObjects = new ArrayList<String>();
    public boolean contains = true;

    public BackLinkFilter()
    {
    }

    public BackLinkFilter(String name, Collection<String> dtObjects, boolean contains)
    {
        super(name);
        if (dtObjects != null)
        {
            this.dtObjects.addAll(dtObjects);
        }
        this.contains = contains;
    }

    public Collection<String> getDtObjects()
    {
        return dtObjects;
    }

    public void setDtObjects(Collection<String> dtObjects)
    {
        this.dtObjects = dtObjects;
    }

    public boolean isContains()
    {
        return contains;
    }

    public void setContains(boolean contains)
    {
        this.contains = contains;
    }
}
