// Stand-in for the platform: the metaclasses (data file's "metaClasses") and the mobile settings.
package ru.weldalix.metainfo.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.utils.UuidHelper;
import ru.weldalix.host.HostData;
import ru.weldalix.host.MetaClassRecord;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.wf.Transition;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;

import org.springframework.stereotype.Component;
import org.springframework.util.SerializationUtils;

/**
 * Classes and their cases, in data file order. A case sees the attributes and the workflow of its
 * class (declared there) plus its own.
 */
@Component
public class MetainfoService
{
    public static final String MOBILE_SETTINGS = "mobileSettings";

    private final Map<ClassFqn, MetaClass> metaClasses = new LinkedHashMap<>();
    private final List<ClassFqn> catalogs = new ArrayList<>();
    private volatile MobileSettings mobileSettings;

    @Inject
    private HostData hostData;
    @Inject
    private MetaStorageService metaStorage;

    @PostConstruct
    public void init()
    {
        for (MetaClassRecord record : hostData.getList("metaClasses", MetaClassRecord.class))
        {
            ClassFqn fqn = ClassFqn.parse(record.fqn);
            MetaClass parent = fqn.isCase() ? getMetaClass(fqn.fqnOfClass()) : null;
            metaClasses.put(fqn, record.toMetaClass(parent));
            if (record.catalog)
            {
                catalogs.add(fqn);
            }
        }
        mobileSettings = metaStorage.get(MOBILE_SETTINGS, MOBILE_SETTINGS);
    }

    /** The fqn of an object's metaclass (its case when it has one), or of the class of a uuid. */
    public ClassFqn getClassFqn(Object object)
    {
        if (object instanceof IHasMetaInfo)
        {
            return ((IHasMetaInfo)object).getMetaClass();
        }
        if (object instanceof String)
        {
            return UuidHelper.toClassFqn((String)object);
        }
        throw new FxException("Not an object with a metaclass: " + object);
    }

    public synchronized MetaClass getMetaClass(ClassFqn fqn)
    {
        MetaClass metaClass = fqn == null ? null : metaClasses.get(fqn);
        if (metaClass == null)
        {
            throw new ClassMetainfoServiceException("Metaclass not found: " + fqn);
        }
        return metaClass;
    }

    public MetaClass getMetaClass(IUUIDIdentifiable object)
    {
        return getMetaClass(getClassFqn(object));
    }

    public synchronized boolean isMetaclassExists(ClassFqn fqn)
    {
        return fqn != null && metaClasses.containsKey(fqn);
    }

    public void assertMetaClassExists(ClassFqn fqn)
    {
        getMetaClass(fqn);
    }

    /** The metaclasses below the given one (the cases of a class), the given one first when asked. */
    public synchronized Collection<ClassFqn> getMetaClassDescendants(ClassFqn fqn, boolean includeSelf)
    {
        assertMetaClassExists(fqn);
        List<ClassFqn> result = new ArrayList<>();
        if (includeSelf)
        {
            result.add(fqn);
        }
        for (MetaClass metaClass : metaClasses.values())
        {
            if (isDescendant(metaClass.getFqn(), fqn))
            {
                result.add(metaClass.getFqn());
            }
        }
        return result;
    }

    /** The attribute seen in the fqn's class; refuses an unknown one. */
    public Attribute getAttribute(AttributeFqn fqn)
    {
        Attribute attribute = getMetaClass(fqn.getClassFqn()).getAttribute(fqn.getCode());
        if (attribute == null)
        {
            throw new ClassMetainfoServiceException("Attribute not found: " + fqn);
        }
        return attribute;
    }

    public synchronized Collection<MetaClass> getMetaClasses()
    {
        return new ArrayList<>(metaClasses.values());
    }

    /** True for the classes whose objects are catalog items. */
    public boolean isCatalog(ClassFqn fqn)
    {
        return fqn != null && catalogs.contains(fqn.fqnOfClass());
    }

    /**
     * Null until settings are saved; read back from the meta storage at start. Each call gives a
     * copy of the saved settings, so a change that is refused before it is saved (a rolled-back
     * transaction) leaves the saved ones as they were.
     */
    public MobileSettings getMobileSettings()
    {
        MobileSettings saved = mobileSettings;
        return saved == null ? null : copy(saved);
    }

    public void saveMobileSettings(MobileSettings settings)
    {
        this.mobileSettings = copy(settings);
    }

    /** Removes the attribute from the class and every class below it (the copies they see). */
    public synchronized void deleteAttribute(ClassFqn fqn, String code)
    {
        for (ClassFqn each : getMetaClassDescendants(fqn, true))
        {
            getMetaClass(each).removeAttribute(code);
        }
    }

    /** Removes the metaclass; a class goes with its cases. */
    public synchronized void deleteMetaClass(ClassFqn fqn)
    {
        for (ClassFqn each : getMetaClassDescendants(fqn, true))
        {
            metaClasses.remove(each);
        }
        catalogs.remove(fqn);
    }

    /** Removes the state and the transitions from or to it, in the class and every class below it. */
    public synchronized void deleteState(ClassFqn fqn, final String code)
    {
        for (ClassFqn each : getMetaClassDescendants(fqn, true))
        {
            Workflow wf = getMetaClass(each).getWorkflow();
            if (wf != null)
            {
                wf.getStates().remove(wf.getState(code));
                wf.getTransitions().removeIf(t -> code.equals(t.getBeginState()) || code.equals(t.getEndState()));
            }
        }
    }

    /**
     * Disables the transition in the class and in the classes below it that have the same
     * declaration of it.
     */
    public synchronized void disableTransition(ClassFqn fqn, String from, String to)
    {
        ClassFqn declaredIn = getMetaClass(fqn).getWorkflow().getTransition(from, to).getDeclaredMetaClass();
        for (ClassFqn each : getMetaClassDescendants(fqn, true))
        {
            Workflow wf = getMetaClass(each).getWorkflow();
            Transition transition = wf == null ? null : wf.getTransition(from, to);
            if (transition != null && declaredIn.equals(transition.getDeclaredMetaClass()))
            {
                transition.setEnabled(false);
            }
        }
    }

    private static MobileSettings copy(MobileSettings settings)
    {
        return (MobileSettings)SerializationUtils.deserialize(SerializationUtils.serialize(settings));
    }

    private boolean isDescendant(ClassFqn candidate, ClassFqn ancestor)
    {
        MetaClass current = metaClasses.get(candidate);
        while (current != null && current.getParent() != null)
        {
            if (current.getParent().equals(ancestor))
            {
                return true;
            }
            current = metaClasses.get(current.getParent());
        }
        return false;
    }
}
