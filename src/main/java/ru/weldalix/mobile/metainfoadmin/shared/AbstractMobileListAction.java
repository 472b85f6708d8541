package ru.weldalix.mobile.metainfoadmin.shared;

import java.util.ArrayList;

import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.Result;

import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Абстрактное действие, несущее в себе данные для списка
 *
 * @param <T>
 *            тип результата действия
 */
public abstract class AbstractMobileListAction<T extends Result> implements Action<T>
{
    /**
     * Used by relational lists, as described on getAttrChain.
     */
    private ArrayList<AttrReference> attrChain;

    /** Коды классов, которые участвуют */
    private ArrayList<ClassFqn> cases;

    private ClassFqn clazz;

    /** Коды профилей, которые участвуют */
    private ArrayList<String> profiles;

    /** Заголовок списка */
    private String title;
    
    public AbstractMobileListAction()
    {
        // для сериализации
    }
    
    /**
     * The lists are stored by reference without copying, so later changes by the caller are
     * visible through the getters.
     */
    public AbstractMobileListAction(String title, ClassFqn clazz, ArrayList<ClassFqn> cases,
            ArrayList<String> profiles, ArrayList<AttrReference> attrChain)
    {
        this.title = title;
        this.clazz = clazz;
        this.cases = cases;
        this.profiles = profiles;
        this.attrChain = attrChain;
    }

    /** Цепочка (для реляционных списков) */
    public ArrayList<AttrReference> getAttrChain()
    {
        return attrChain;
    }

    /** Коды классов участвующих в списке */
    public ArrayList<ClassFqn> getCases()
    {
        return cases;
    }

    /** Класс списка */
    public ClassFqn getClazz()
    {
        return clazz;
    }

    /** Коды профилей, которые имеют доступ к списку */
    public ArrayList<String> getProfiles()
    {
        return profiles;
    }

    /** Заголовок списка */
    public String getTitle()
    {
        return title;
    }
}
