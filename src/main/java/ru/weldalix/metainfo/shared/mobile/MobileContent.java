package ru.weldalix.metainfo.shared.mobile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.Content;

/**
 * Common part of mobile lists and object cards: the class or the cases they are for, the profiles
 * that see them (kept by Content) and the attributes they show, in order.
 *
 * Contents are equal when they have the same uuid, whatever their concrete class, so a list
 * converted to another list type still replaces the stored one. A content without a uuid (a new
 * one) equals only itself. Collections are live and never null; setters copy, and null becomes
 * empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class MobileContent extends Content
{
    private static final long serialVersionUID = 1L;

    /**
     * Only a uuid; used as an equals probe, never stored.
     */
    private static final class UuidProbe extends MobileContent
    {
        private static final long serialVersionUID = 1L;

        @SuppressWarnings("unused")
        private UuidProbe()
        {
        }

        private UuidProbe(String uuid)
        {
            setUuid(uuid);
        }
    }

    /**
     * A probe that equals the list or card with this uuid, for List.remove and List.indexOf.
     */
    public static MobileContent byUuid(String uuid)
    {
        return new UuidProbe(uuid);
    }

    /** Null when the content is defined by its cases. */
    private ClassFqn clazz;

    @XmlElementWrapper(name = "cases")
    @XmlElement(name = "case")
    private ArrayList<ClassFqn> cases = new ArrayList<>();

    @XmlElementWrapper(name = "attributes")
    @XmlElement(name = "attribute")
    private ArrayList<MobileAttribute> attributes = new ArrayList<>();

    protected MobileContent()
    {
    }

    /**
     * Copies uuid, profiles, class, cases and attributes; the collections are new, the elements
     * are shared.
     */
    protected MobileContent(MobileContent source)
    {
        setUuid(source.getUuid());
        setProfiles(source.getProfiles());
        clazz = source.clazz;
        setCases(source.cases);
        setAttributes(source.attributes);
    }

    public void addAttribute(MobileAttribute attribute)
    {
        attributes.add(attribute);
    }

    public List<MobileAttribute> getAttributes()
    {
        return attributes;
    }

    public List<ClassFqn> getCases()
    {
        return cases;
    }

    public ClassFqn getClazz()
    {
        return clazz;
    }

    /**
     * The class itself when set, otherwise the class of the first case; null only when there is
     * neither.
     */
    public ClassFqn getFqnOfClass()
    {
        if (clazz != null)
        {
            return clazz;
        }
        return cases.isEmpty() || cases.get(0) == null ? null : cases.get(0).fqnOfClass();
    }

    public void setAttributes(List<MobileAttribute> attributes)
    {
        this.attributes = attributes == null ? new ArrayList<MobileAttribute>() : new ArrayList<>(attributes);
    }

    public void setCases(Collection<ClassFqn> cases)
    {
        this.cases = cases == null ? new ArrayList<ClassFqn>() : new ArrayList<>(cases);
    }

    public void setClazz(ClassFqn clazz)
    {
        this.clazz = clazz;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        return getUuid() != null && obj instanceof MobileContent
                && getUuid().equals(((MobileContent)obj).getUuid());
    }

    @Override
    public int hashCode()
    {
        return getUuid() == null ? super.hashCode() : getUuid().hashCode();
    }
}
