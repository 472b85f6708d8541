// Stand-in for the platform: a condition on metaclasses, sent to the metainfo service.
package ru.weldalix.metainfo.shared.filters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Predicate;
import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * A condition of one of the {@link Kind}s; AND holds its operands. Built by {@link MetaClassFilters}.
 */
public class MetaClassFilter implements Predicate<MetaClassLite>, IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    public enum Kind
    {
        /** a class, not a case */
        CLASS,
        /** not one of the platform's system classes */
        NOT_SYSTEM,
        /** may have objects (not abstract) */
        POSSIBLE,
        /** not hidden */
        NOT_HIDDEN,
        /** all operands hold */
        AND
    }

    private Kind kind;
    private ArrayList<MetaClassFilter> operands = new ArrayList<MetaClassFilter>();

    public MetaClassFilter()
    {
    }

    public MetaClassFilter(Kind kind, List<MetaClassFilter> operands)
    {
        this.kind = kind;
        if (operands != null)
        {
            this.operands.addAll(operands);
        }
    }

    @Override
    public boolean apply(MetaClassLite metaClass)
    {
        switch (kind)
        {
            case CLASS:
                return metaClass.isClass();
            case NOT_SYSTEM:
                return !metaClass.isSystem();
            case POSSIBLE:
                return !metaClass.isAbstract();
            case NOT_HIDDEN:
                return !metaClass.isHidden();
            default:
                for (MetaClassFilter operand : operands)
                {
                    if (!operand.apply(metaClass))
                    {
                        return false;
                    }
                }
                return true;
        }
    }

    public Kind getKind()
    {
        return kind;
    }

    public void setKind(Kind kind)
    {
        this.kind = kind;
    }

    public List<MetaClassFilter> getOperands()
    {
        return operands;
    }

    public void setOperands(List<MetaClassFilter> operands)
    {
        this.operands = new ArrayList<MetaClassFilter>(operands);
    }

    @Override
    public String toString()
    {
        return kind == Kind.AND ? "AND" + operands : kind.name();
    }
}
