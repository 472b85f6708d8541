// Stand-in for the platform: the states each object may move to (GetPossibleStatesByScriptAction).
package ru.weldalix.host.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalReadActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;
import ru.weldalix.core.shared.dispatch.GetPossibleStatesByScriptAction;
import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.metainfo.shared.elements.wf.Transition;

/**
 * The end states of the enabled transitions from the object's current state (the stand-in has no
 * transition scripts, so every such transition's condition holds).
 */
@Component
public class GetPossibleStatesByScriptActionHandler
        extends TransactionalReadActionHandler<GetPossibleStatesByScriptAction, SimpleResult<Map<String, List<State>>>>
{
    @Inject
    private MetainfoService metainfoService;

    @Override
    public SimpleResult<Map<String, List<State>>> executeInTransaction(GetPossibleStatesByScriptAction action,
            ExecutionContext context) throws DispatchException
    {
        Map<String, List<State>> result = new HashMap<>();
        for (DtObject object : action.getObjects())
        {
            List<State> states = new ArrayList<>();
            MetaClass metaClass = metainfoService.getMetaClass(object.getMetaClass());
            String current = object.getProperty("state");
            if (metaClass.isHasWorkflow())
            {
                for (Transition transition : metaClass.getWorkflow().getTransitions())
                {
                    State end = metaClass.getWorkflow().getState(transition.getEndState());
                    if (transition.isEnabled() && transition.getBeginState().equals(current) && end != null)
                    {
                        states.add(end);
                    }
                }
            }
            result.put(object.getUUID(), states);
        }
        return new SimpleResult<>(result);
    }
}
