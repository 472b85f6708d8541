// Stand-in for the platform: action that lists the values a link attribute may take.
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.metainfo.shared.AttributeFqn;

/**
 * Lists, as DtObjects, the objects of the attribute's target class (for a link attribute) that
 * its value may be set to.
 */
public class GetPossibleValuesForAttributeAction
        implements Action<GetPossibleValuesForAttributeResponse>, Serializable
{
    private static final long serialVersionUID = 1L;

    private AttributeFqn attributeFqn;

    public GetPossibleValuesForAttributeAction()
    {
    }

    public GetPossibleValuesForAttributeAction(AttributeFqn attributeFqn)
    {
        this.attributeFqn = attributeFqn;
    }

    public AttributeFqn getAttributeFqn()
    {
        return attributeFqn;
    }

    public void setAttributeFqn(AttributeFqn attributeFqn)
    {
        this.attributeFqn = attributeFqn;
    }
}
