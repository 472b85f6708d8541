// Stand-in for the platform: the business objects (data file's "objects") and their DAOs.
package ru.weldalix.core.server.bo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.bo.employee.Employee;
import ru.weldalix.core.server.catalog.CatalogItem;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.criteria.DtoCriteria;
import ru.weldalix.host.HostData;
import ru.weldalix.host.bo.HostObject;
import ru.weldalix.host.bo.HostQuery;
import ru.weldalix.host.bo.HostValues;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;

/**
 * An object record has "uuid", "metaClass" (class or case) and a value per attribute code.
 */
@Component
public class DaoFactory
{
    private final Map<String, HostObject> objects = new LinkedHashMap<>();

    @Inject
    private HostData hostData;
    @Inject
    private MetainfoService metainfoService;

    @PostConstruct
    public void init()
    {
        for (JsonObject record : hostData.getList("objects", JsonObject.class))
        {
            ClassFqn fqn = ClassFqn.parse(record.get("metaClass").getAsString());
            HostObject object = newObject(record.get("uuid").getAsString(), fqn);
            MetaClass metaClass = metainfoService.getMetaClass(fqn);
            for (Map.Entry<String, JsonElement> entry : record.entrySet())
            {
                if ("uuid".equals(entry.getKey()) || "metaClass".equals(entry.getKey()))
                {
                    continue;
                }
                Attribute attribute = metaClass.getAttribute(entry.getKey());
                if (attribute == null)
                {
                    throw new FxException("Object " + object.getUUID() + ": no attribute " + entry.getKey()
                            + " in " + fqn);
                }
                object.setValue(entry.getKey(), HostValues.fromJson(entry.getValue(), attribute));
            }
            add(object);
        }
    }

    /** The DAO of the class: a class fqn covers its cases, a case fqn that case only. */
    public <T> IDao<T> get(final ClassFqn fqn)
    {
        metainfoService.assertMetaClassExists(fqn);
        return new IDao<T>()
        {
            @Override
            @SuppressWarnings("unchecked")
            public List<T> list(DtoCriteria criteria)
            {
                return (List<T>)new HostQuery(DaoFactory.this, metainfoService).run(getObjects(fqn), criteria);
            }
        };
    }

    /** A new, not yet stored object of the metaclass, of the Java class its objects have. */
    public HostObject newObject(String uuid, ClassFqn fqn)
    {
        String id = uuid != null ? uuid : HostValues.newUuid(fqn, objects);
        if (Constants.Employee.FQN.isSomeClass(fqn))
        {
            return new Employee(id, fqn);
        }
        return metainfoService.isCatalog(fqn) ? new CatalogItem<Object>(id, fqn) : new HostObject(id, fqn);
    }

    public synchronized void add(HostObject object)
    {
        objects.put(object.getUUID(), object);
    }

    public synchronized HostObject getObject(String uuid)
    {
        return objects.get(uuid);
    }

    public synchronized HostObject remove(String uuid)
    {
        return objects.remove(uuid);
    }

    /** The objects of the class and its cases (a class fqn) or of one case. */
    public synchronized List<HostObject> getObjects(ClassFqn fqn)
    {
        List<HostObject> result = new ArrayList<>();
        for (HostObject object : objects.values())
        {
            ClassFqn objectFqn = object.getMetaClass();
            if (fqn.isClass() ? objectFqn.isSomeClass(fqn) : objectFqn.equals(fqn))
            {
                result.add(object);
            }
        }
        return result;
    }
}
