/*
 * Computes the workflow transitions an admin can pick for a mobile card, in a read transaction.
 * With no cases, it returns the enabled transitions of the class workflow. With cases, it returns
 * only the enabled transitions that every case's workflow shares, where two transitions match when
 * their begin and end states agree by code and declaring class. Each result comes with a map from
 * state code to title, with titles read through the class that declares each state.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.googlecode.functionalcollections.FunctionalIterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalReadActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.HasEnabled;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.metainfo.shared.elements.wf.Transition;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;
import ru.weldalix.mobile.metainfoadmin.shared.GetAllTransitionsAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetAllTransitionsResponse;

@Component
public class GetAllTransitionsActionHandler extends TransactionalReadActionHandler<GetAllTransitionsAction, GetAllTransitionsResponse>
{

    @Inject
    private MetainfoService metainfoService;

    /**
     * Holds the resolved begin and end states of a transition, so that transitions from different
     * case workflows can be compared by their states rather than by the transition objects.
     */
    private static class TransitionWithStates
    {
        public final State beginState;
        public final State endState;
        public TransitionWithStates(State beginState, State endState)
        {
            this.beginState = beginState;
            this.endState = endState;
        }
    }

    @Override
    public GetAllTransitionsResponse executeInTransaction(GetAllTransitionsAction action, ExecutionContext context) throws DispatchException
    {
        // Without cases the class itself is used, and a missing class or a class without a
        // workflow gives an empty response.
        if (CollectionUtils.isEmpty(action.getCases()))
        {
            if (action.getFqnOfClass() == null)
                return new GetAllTransitionsResponse();
            MetaClass metaClass = metainfoService.getMetaClass(action.getFqnOfClass());
            Workflow workflow = metaClass.getWorkflow();
            if (workflow == null)
                return new GetAllTransitionsResponse();
            Collection<Transition> transitions = workflow.getTransitions();
            ArrayList<ru.weldalix.metainfo.shared.spi.store.Transition> result = Lists.newArrayList();
            HashMap<String, String> titles = Maps.newHashMap();
            for (Transition transition : transitions)
            {
                // Disabled transitions are skipped, so they add neither a result nor state titles.
                if (!transition.isEnabled())
                    continue;
                result.add(convert(transition));
                State beginState = workflow.getState(transition.getBeginState());
                extractStateTitle(beginState, titles);
                State endState = workflow.getState(transition.getEndState());
                extractStateTitle(endState, titles);
            }
            return new GetAllTransitionsResponse(result, titles);
        }

        // The intersection starts from the first case's transitions and is narrowed by each later
        // case. The loop stops once the intersection is empty, because no later case can add
        // anything back. For cases A, B and C, if A and B share nothing, the metaclass of C is
        // never loaded.
        Collection<TransitionWithStates> intersection;
        Iterator<ClassFqn> i = action.getCases().iterator();
        for (intersection =
                extractTransitions(metainfoService.getMetaClass(i.next())); i.hasNext()
                        && !CollectionUtils.isEmpty(intersection); intersection = CollectionUtils.intersect(intersection,
                extractTransitions(metainfoService.getMetaClass(i.next())),
                new Comparator<GetAllTransitionsActionHandler.TransitionWithStates>()
                {
                    @Override
                    public int compare(TransitionWithStates o1, TransitionWithStates o2)
                    {
                        // This comparator is used only as an equality test: it returns 0 when both
                        // begin and end states match and 1 otherwise.
                        return stateEquals(o1.beginState, o2.beginState)
                                && stateEquals(o1.endState, o2.endState)
                                ? 0
                                : 1;
                    }

                    private boolean stateEquals(State state1, State state2)
                    {
                        // States match on code and declaring class together, so equal codes
                        // declared in different classes do not match.
                        if (ObjectUtils.equals(state1.getCode(), state2.getCode())
                                && ObjectUtils.equals(state1.getDeclaredMetaClass(), state2.getDeclaredMetaClass()))
                            return true;
                        return false;
                    }
                }));
        ArrayList<ru.weldalix.metainfo.shared.spi.store.Transition> result = Lists.newArrayList();
        HashMap<String, String> titles = Maps.newHashMap();
        // Title extraction for the begin and end states of each shared transition follows the same
        // path as in the single-class branch.
        for (TransitionWithStates transition : intersection)
        {
            result.add(convert(transition));
            extractStateTitle(transition.beginState, titles);
            extractStateTitle(transition.endState, titles);
        }
        return new GetAllTransitionsResponse(result, titles);
    }

    /**
     * Keeps only the begin and end state codes of a workflow transition in the store form sent to
     * the client.
     */
    private ru.weldalix.metainfo.shared.spi.store.Transition convert(Transition transition)
    {
        ru.weldalix.metainfo.shared.spi.store.Transition result = new ru.weldalix.metainfo.shared.spi.store.Transition();
        result.setFrom(transition.getBeginState());
        result.setTo(transition.getEndState());
        return result;
    }

    /**
     * Builds the same store form from resolved states by taking their codes.
     */
    private ru.weldalix.metainfo.shared.spi.store.Transition convert(TransitionWithStates transition)
    {
        ru.weldalix.metainfo.shared.spi.store.Transition result = new ru.weldalix.metainfo.shared.spi.store.Transition();
        result.setFrom(transition.beginState.getCode());
        result.setTo(transition.endState.getCode());
        return result;
    }

    /**
     * Stores at most one title per state code, and a code already in the map is skipped. A state
     * declared in its own class gives its own title. Otherwise the state with the same code is
     * looked up in the declaring class's workflow and that title is stored.
     */
    private void extractStateTitle(State state, HashMap<String, String> titles)
    {
        if (titles.containsKey(state.getCode()))
            return;
        if (ObjectUtils.equals(state.getDeclaredMetaClass(), state.getMetaClass()))
            titles.put(state.getCode(), state.getTitle());
        else
        {
            State declaredState = metainfoService.getMetaClass(state.getDeclaredMetaClass())
                .getWorkflow()
                .getState(state.getCode());
            titles.put(declaredState.getCode(), declaredState.getTitle());
        }
    }

    /**
     * Returns the enabled transitions of the class workflow with both end states resolved; none
     * for a class without a workflow.
     */
    private Collection<TransitionWithStates> extractTransitions(MetaClass metaClass)
    {
        // The workflow is held in a final local so that the anonymous function below can resolve
        // states through it.
        final Workflow wf = metaClass.getWorkflow();
        if (wf == null)
            return Collections.<TransitionWithStates>emptyList();
        // The enabled predicate drops disabled transitions, so the cases branch also works on
        // enabled transitions only.
        return FunctionalIterables.make(wf.getTransitions())
            .filter(HasEnabled.ENABLED_PREDICATE)
            .transform(new Function<Transition, TransitionWithStates>()
            {
                @Override
                public TransitionWithStates apply(Transition input)
                {
                    State beginState = wf.getState(input.getBeginState());
                    State endState = wf.getState(input.getEndState());
                    return new TransitionWithStates(beginState, endState);
                }
            })
            .toCollection();
    }
}
