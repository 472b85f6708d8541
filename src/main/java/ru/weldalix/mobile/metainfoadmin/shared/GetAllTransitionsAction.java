/*
 * Describes a dispatch request whose result type is GetAllTransitionsResponse, carrying one class
 * fqn and a list of case fqns. The two-argument constructor stores both references as given,
 * without copying, so later changes the caller makes to the list show through getCases.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import java.util.ArrayList;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Action для получения всех переходов у всех бизнес-процессов
 */
public class GetAllTransitionsAction implements Action<GetAllTransitionsResponse>
{
    private ClassFqn fqnOfClass;
    private ArrayList<ClassFqn> cases;

    public GetAllTransitionsAction()
    {
    }

    public GetAllTransitionsAction(ClassFqn fqnOfClass, ArrayList<ClassFqn> cases)
    {
        this.fqnOfClass = fqnOfClass;
        this.cases = cases;
    }

    /**
     * См. {@link #cases}
     */
    public ArrayList<ClassFqn> getCases()
    {
        return this.cases;
    }

    /**
     * См. {@link #fqnOfClass}
     */
    public ClassFqn getFqnOfClass()
    {
        return this.fqnOfClass;
    }
}
