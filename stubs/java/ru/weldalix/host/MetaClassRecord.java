// Stand-in for the platform: a class or case of the data file's "metaClasses", and how it becomes a MetaClass.
package ru.weldalix.host;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.common.shared.utils.Color;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.AttributeType;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.ObjectAttributeType;
import ru.weldalix.metainfo.shared.elements.Presentation;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.metainfo.shared.elements.wf.Transition;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;

/**
 * A case ("class$case") comes after its class and sees the class's attributes and workflow,
 * declared in the class, then its own.
 */
public class MetaClassRecord
{
    public static class AttributeRecord
    {
        public String code;
        public String title;
        public String type;
        /** Link types: the class (or case) linked to. */
        public String linkTo;
        /** Back links: the linking attribute, "class@code". */
        public String backLinkAttr;
        /** View presentation code; by default "<type>View". */
        public String view;
        /** Edit presentation code; by default "<type>Edit". */
        public String edit;
        public boolean required;
        public Boolean editable;
        public boolean hidden;
    }

    public static class StateRecord
    {
        public String code;
        public String title;
        /** "rrggbb". */
        public String color;
        public Boolean enabled;
    }

    public static class TransitionRecord
    {
        public String from;
        public String to;
        public Boolean enabled;
    }

    public static class WorkflowRecord
    {
        public List<StateRecord> states = new ArrayList<>();
        public List<TransitionRecord> transitions = new ArrayList<>();
    }

    public String fqn;
    public String title;
    /** The parent class of a class (a case's parent is its class). */
    public String parent;
    /** Objects of a catalog class are catalog items (with "code" and "color" values). */
    public boolean catalog;
    public boolean system;
    public boolean hidden;
    public List<AttributeRecord> attributes = new ArrayList<>();
    public WorkflowRecord workflow;

    /** The metaclass; for a case, the class's metaclass is given. */
    public MetaClass toMetaClass(MetaClass classMetaClass)
    {
        ClassFqn classFqn = ClassFqn.parse(fqn);
        MetaClass result = new MetaClass(classFqn, title);
        result.setSystem(system);
        result.setHidden(hidden);
        Workflow wf = null;
        if (classMetaClass != null)
        {
            result.setParent(classMetaClass.getFqn());
            for (Attribute inherited : classMetaClass.getAttributes())
            {
                result.addAttribute(copy(inherited));
            }
            wf = copy(classMetaClass.getWorkflow(), classFqn);
        }
        else
        {
            result.setParent(ClassFqn.parse(parent));
        }
        for (AttributeRecord record : attributes)
        {
            result.addAttribute(toAttribute(record, classFqn));
        }
        if (workflow != null)
        {
            wf = wf == null ? new Workflow() : wf;
            for (StateRecord record : workflow.states)
            {
                State state = new State(record.code, record.title);
                state.setColor(Color.parse(record.color));
                state.setEnabled(record.enabled == null || record.enabled);
                state.setMetaClass(classFqn);
                state.setDeclaredMetaClass(classFqn);
                wf.getStates().add(state);
            }
            for (TransitionRecord record : workflow.transitions)
            {
                Transition transition = new Transition(record.from, record.to);
                transition.setEnabled(record.enabled == null || record.enabled);
                transition.setDeclaredMetaClass(classFqn);
                wf.getTransitions().add(transition);
            }
        }
        result.setWorkflow(wf);
        return result;
    }

    private static Attribute toAttribute(AttributeRecord record, ClassFqn declaredIn)
    {
        AttributeType type = record.linkTo != null ? new ObjectAttributeType(record.type, ClassFqn.parse(record.linkTo))
                : new AttributeType(record.type);
        if (record.backLinkAttr != null)
        {
            type.setProperty(AttributeType.BACK_LINK_ATTR, record.backLinkAttr);
        }
        Attribute attribute = new Attribute(record.code, record.title, type);
        attribute.setDeclaredMetaClass(declaredIn);
        attribute.setDeclaredConcretMetaClass(declaredIn);
        attribute.setViewPresentation(new Presentation(record.view != null ? record.view : record.type + "View"));
        attribute.setEditPresentation(new Presentation(record.edit != null ? record.edit : record.type + "Edit"));
        attribute.setRequired(record.required);
        attribute.setEditable(record.editable == null || record.editable);
        attribute.setHidden(record.hidden);
        return attribute;
    }

    private static Attribute copy(Attribute source)
    {
        Attribute attribute = new Attribute(source.getCode(), source.getTitle(), source.getType());
        attribute.setDeclaredMetaClass(source.getDeclaredMetaClass());
        attribute.setDeclaredConcretMetaClass(source.getDeclaredConcretMetaClass());
        attribute.setViewPresentation(source.getViewPresentation());
        attribute.setEditPresentation(source.getEditPresentation());
        attribute.setRequired(source.isRequired());
        attribute.setEditable(source.isEditable());
        attribute.setHidden(source.isHidden());
        return attribute;
    }

    private static Workflow copy(Workflow source, ClassFqn seenIn)
    {
        if (source == null)
        {
            return null;
        }
        Workflow result = new Workflow();
        for (State state : source.getStates())
        {
            State copy = new State(state.getCode(), state.getTitle());
            copy.setColor(state.getColor());
            copy.setEnabled(state.isEnabled());
            copy.setMetaClass(seenIn);
            copy.setDeclaredMetaClass(state.getDeclaredMetaClass());
            result.getStates().add(copy);
        }
        for (Transition transition : source.getTransitions())
        {
            Transition copy = new Transition(transition.getBeginState(), transition.getEndState());
            copy.setEnabled(transition.isEnabled());
            copy.setDeclaredMetaClass(transition.getDeclaredMetaClass());
            result.getTransitions().add(copy);
        }
        return result;
    }
}
