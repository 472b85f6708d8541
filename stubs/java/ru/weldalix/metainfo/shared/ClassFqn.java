// Stand-in for the platform: the full name of a metaclass, "class" or "class$case".
package ru.weldalix.metainfo.shared;

import com.google.common.base.Function;
import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A class fqn has only an id; a case fqn has the id of its class and the case code. The string
 * form is "id" or "id$case".
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ClassFqn implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String DELIMITER = "$";

    public static final Function<String, ClassFqn> FROM_STRING_CONVERTER = new Function<String, ClassFqn>()
    {
        @Override
        public ClassFqn apply(String input)
        {
            return parse(input);
        }
    };

    public static final Function<ClassFqn, String> TO_STRING_CONVERTER = new Function<ClassFqn, String>()
    {
        @Override
        public String apply(ClassFqn input)
        {
            return input == null ? null : input.toString();
        }
    };

    /**
     * Null or an empty string gives null.
     */
    public static ClassFqn parse(String fqn)
    {
        if (fqn == null || fqn.isEmpty())
        {
            return null;
        }
        int pos = fqn.indexOf(DELIMITER);
        return pos < 0 ? new ClassFqn(fqn) : new ClassFqn(fqn.substring(0, pos), fqn.substring(pos + 1));
    }

    @XmlAttribute
    private String id;
    @XmlAttribute(name = "case")
    private String code;

    public ClassFqn()
    {
    }

    public ClassFqn(String id)
    {
        this(id, null);
    }

    public ClassFqn(String id, String code)
    {
        this.id = id;
        this.code = code == null || code.isEmpty() ? null : code;
    }

    /**
     * The fqn of the class: this one for a class, the owning class for a case.
     */
    public ClassFqn fqnOfClass()
    {
        return isClass() ? this : new ClassFqn(id);
    }

    /**
     * The case code, null for a class.
     */
    public String getCase()
    {
        return code;
    }

    /**
     * The class id, the same for a class and its cases.
     */
    public String getId()
    {
        return id;
    }

    public boolean isCase()
    {
        return code != null;
    }

    public boolean isClass()
    {
        return code == null;
    }

    /**
     * True when both fqns belong to the same class (cases are ignored).
     */
    public boolean isSomeClass(ClassFqn other)
    {
        return other != null && id != null && id.equals(other.id);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ClassFqn))
        {
            return false;
        }
        ClassFqn other = (ClassFqn)obj;
        return eq(id, other.id) && eq(code, other.code);
    }

    @Override
    public int hashCode()
    {
        return (id == null ? 0 : id.hashCode()) * 31 + (code == null ? 0 : code.hashCode());
    }

    @Override
    public String toString()
    {
        return code == null ? id : id + DELIMITER + code;
    }

    private static boolean eq(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
