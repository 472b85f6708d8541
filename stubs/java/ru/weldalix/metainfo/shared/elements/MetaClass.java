// Stand-in for the platform: a metaclass (class or case) with its attributes and workflow.
package ru.weldalix.metainfo.shared.elements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;

/**
 * The attributes are all attributes seen in this class, own and inherited; adding one makes this
 * class its {@link Attribute#getMetaClass()}.
 */
public class MetaClass extends MetaClassLite
{
    private static final long serialVersionUID = 1L;

    private ArrayList<Attribute> attributes = new ArrayList<Attribute>();
    private Workflow workflow;

    public MetaClass()
    {
    }

    public MetaClass(ClassFqn fqn, String title)
    {
        super(fqn, title);
    }

    public Collection<Attribute> getAttributes()
    {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes)
    {
        this.attributes = new ArrayList<Attribute>();
        for (Attribute attribute : attributes)
        {
            addAttribute(attribute);
        }
    }

    /** Adds (or replaces the one with the same code) and makes this class its metaclass. */
    public void addAttribute(Attribute attribute)
    {
        removeAttribute(attribute.getCode());
        attribute.setMetaClass(this);
        attributes.add(attribute);
    }

    public boolean removeAttribute(String code)
    {
        Attribute attribute = getAttribute(code);
        return attribute != null && attributes.remove(attribute);
    }

    /** The attribute with the code, or null. */
    public Attribute getAttribute(String code)
    {
        for (Attribute attribute : attributes)
        {
            if (attribute.getCode() != null && attribute.getCode().equals(code))
            {
                return attribute;
            }
        }
        return null;
    }

    public boolean hasAttribute(String code)
    {
        return getAttribute(code) != null;
    }

    /** The workflow, or null for a class without one. */
    public Workflow getWorkflow()
    {
        return workflow;
    }

    public void setWorkflow(Workflow workflow)
    {
        this.workflow = workflow;
    }

    public boolean isHasWorkflow()
    {
        return workflow != null;
    }
}
