// Stand-in for the platform: a place shown under a node of the admin navigation tree.
package ru.weldalix.core.client.activity;

import com.google.gwt.place.shared.Place;

import java.io.Serializable;

public abstract class AbstractTreePlace extends Place implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Code of the navigation tree node the place belongs to.
     */
    public abstract String getTreeCode();
}
