package ru.weldalix.mobile.metainfoadmin.shared;

import com.google.common.collect.Maps;
import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;
import java.util.Map;

import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;

/** Информация для формы */
public class InterfaceInfo implements IsSerializable
{
    /** Заголовки бизнес-классов */
    private HashMap<ClassFqn, String> metaClassTitles = Maps.newHashMap();
    /** Свойства форм */
    private HashMap<AttributeFqn, Attribute> attributes = Maps.newHashMap();
    /** Заголовки профилей (УК) */
    private HashMap<String, String> profileTitles = Maps.newHashMap();
    /** Заголовки всех возможных стейтов */
    private HashMap<String, String> stateTitles = Maps.newHashMap();

    /**
     * Registers the attribute under three keys: its declared metaclass, its declared concrete
     * metaclass and the class of its own fqn. A lookup by any of them finds it.
     */
    public void addAttribute(Attribute attribute)
    {
        attributes.put(new AttributeFqn(attribute.getDeclaredMetaClass(), attribute.getCode()), attribute);
        attributes.put(new AttributeFqn(attribute.getDeclaredConcretMetaClass(), attribute.getCode()), attribute);
        attributes.put(new AttributeFqn(attribute.getFqn().getClassFqn().fqnOfClass(), attribute.getCode()), attribute);
    }

    /**
     * Возвращает карту всех инициализированных свойств форм. Ключом является fqn свойства, которое имеет вид:
     *   "fqn бизнесового класса":"uuid или код типового класса, на котором объявлено это свойство"
     * Например:
     *   "ncTestMetaClass1:nc_TestCustomAttribute3" (свойство объявлено на бизнес-классе)
     *   "nc_DuplicateDetectionRule:ttl" (объявлено на типовом)
     */
    public HashMap<String, Attribute> getAttributes()
    {
        // Builds a fresh map on each call, so edits to it do not reach this object. One attribute
        // may appear under up to three keys.
        HashMap<String, Attribute> attrMap = Maps.newHashMap();

        for (Map.Entry<AttributeFqn, Attribute> e : attributes.entrySet())
        {
            attrMap.put(e.getKey().toString(), e.getValue());
        }
        return attrMap;
    }

    public String getAttrTitle(AttributeFqn attributeFqn)
    {
        // The fqn must have been registered by addAttribute, otherwise getTitle is called on null.
        return attributes.get(attributeFqn).getTitle();
    }

    public HashMap<String, Attribute> getCodeToAttribute()
    {
        HashMap<String, Attribute> attrMap = Maps.newHashMap();

        for (Map.Entry<AttributeFqn, Attribute> e : attributes.entrySet())
        {
            // Keyed by code alone: equal codes from different classes keep one entry, chosen by
            // HashMap iteration order.
            attrMap.put(e.getKey().getCode(), e.getValue());
        }
        return attrMap;
    }

    public String getMetaClassTitle(ClassFqn fqn)
    {
        return metaClassTitles.get(fqn);
    }

    public String getProfileTitle(String code)
    {
        return profileTitles.get(code);
    }

    /**
     * имеем переменную-адаптер в виде <имя бизнес-процесса>.<имя стейта> и её значение на русском языке как <заголовок
     * бизнес-процесса>.<заголовок стейта>
     */
    public HashMap<String, String> getStateTitles()
    {
        // Returns the live map. There is no setter, so callers fill it through this reference.
        return stateTitles;
    }

    public boolean hasAttribute(Attribute attribute)
    {
        return attributes.containsKey(new AttributeFqn(attribute.getDeclaredMetaClass(), attribute.getCode()));
    }

    public void setMetaClassTitle(ClassFqn fqn, String title)
    {
        metaClassTitles.put(fqn, title);
    }

    public void setProfileTitle(String code, String title)
    {
        profileTitles.put(code, title);
    }
}
