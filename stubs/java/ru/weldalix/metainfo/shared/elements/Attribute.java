// Stand-in for the platform: an attribute of a metaclass (code, title, type, presentations).
package ru.weldalix.metainfo.shared.elements;

import java.io.Serializable;

import com.google.common.base.Predicate;
import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.core.shared.HasCode;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * An attribute as seen in {@link #getMetaClass()}. It is declared in {@link #getDeclaredMetaClass()}
 * (that class or an ancestor; the same when not set); {@link #getDeclaredConcretMetaClass()} is
 * the class whose settings it takes (the declared one when not set).
 */
public class Attribute implements HasCode, ITitled, IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    /** True for the attributes with the given code. */
    public static class AttributeCodePredicate implements Predicate<Attribute>
    {
        private final String code;

        public AttributeCodePredicate(String code)
        {
            this.code = code;
        }

        @Override
        public boolean apply(Attribute input)
        {
            return input != null && ObjectUtils.equals(code, input.getCode());
        }
    }

    private String code;
    private String title;
    private AttributeType type;
    private MetaClass metaClass;
    private ClassFqn declaredMetaClass;
    private ClassFqn declaredConcretMetaClass;
    private Presentation viewPresentation;
    private Presentation editPresentation;
    private boolean required;
    private boolean editable = true;
    private boolean hidden;

    public Attribute()
    {
    }

    public Attribute(String code, String title, AttributeType type)
    {
        this.code = code;
        this.title = title;
        this.type = type;
    }

    /** The fqn in the class it is seen in: "metaClassFqn@code". */
    public AttributeFqn getFqn()
    {
        ClassFqn fqn = metaClass != null ? metaClass.getFqn() : getDeclaredMetaClass();
        return new AttributeFqn(fqn, code);
    }

    @Override
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public AttributeType getType()
    {
        return type;
    }

    public void setType(AttributeType type)
    {
        this.type = type;
    }

    public MetaClass getMetaClass()
    {
        return metaClass;
    }

    public MetaClassLite getMetaClassLite()
    {
        return metaClass;
    }

    public void setMetaClass(MetaClass metaClass)
    {
        this.metaClass = metaClass;
    }

    public ClassFqn getDeclaredMetaClass()
    {
        if (declaredMetaClass == null && metaClass != null)
        {
            return metaClass.getFqn();
        }
        return declaredMetaClass;
    }

    public void setDeclaredMetaClass(ClassFqn declaredMetaClass)
    {
        this.declaredMetaClass = declaredMetaClass;
    }

    public ClassFqn getDeclaredConcretMetaClass()
    {
        return declaredConcretMetaClass == null ? getDeclaredMetaClass() : declaredConcretMetaClass;
    }

    public void setDeclaredConcretMetaClass(ClassFqn declaredConcretMetaClass)
    {
        this.declaredConcretMetaClass = declaredConcretMetaClass;
    }

    public Presentation getViewPresentation()
    {
        return viewPresentation;
    }

    public void setViewPresentation(Presentation viewPresentation)
    {
        this.viewPresentation = viewPresentation;
    }

    public Presentation getEditPresentation()
    {
        return editPresentation;
    }

    public void setEditPresentation(Presentation editPresentation)
    {
        this.editPresentation = editPresentation;
    }

    public boolean isRequired()
    {
        return required;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    /** Equal when seen in the same class with the same code. */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Attribute && getFqn().equals(((Attribute)obj).getFqn());
    }

    @Override
    public int hashCode()
    {
        return getFqn().hashCode();
    }

    @Override
    public String toString()
    {
        return getFqn() + " (" + type + ")";
    }
}
