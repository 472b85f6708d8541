// Stand-in for the platform: state title equals the given title.
package ru.weldalix.core.shared.filters;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches objects whose current workflow state has the title {@link #getStateTitle()} (ignoring
 * case). Its name is always "state".
 */
@XmlRootElement(name = "stateTitleFilter")
public class StateTitleFilter extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    private String stateTitle;

    public StateTitleFilter()
    {
        super("state");
    }

    public String getStateTitle()
    {
        return stateTitle;
    }

    public void setStateTitle(String stateTitle)
    {
        this.stateTitle = stateTitle;
    }
}
