// Stand-in for the platform: the workflow (states and transitions) of a metaclass.
package ru.weldalix.metainfo.shared.elements.wf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Workflow implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private ArrayList<State> states = new ArrayList<State>();
    private ArrayList<Transition> transitions = new ArrayList<Transition>();

    public Workflow()
    {
    }

    /** The live list of states. */
    public List<State> getStates()
    {
        return states;
    }

    public void setStates(List<State> states)
    {
        this.states = new ArrayList<State>(states);
    }

    /** The live list of transitions, enabled or not. */
    public Collection<Transition> getTransitions()
    {
        return transitions;
    }

    public void setTransitions(List<Transition> transitions)
    {
        this.transitions = new ArrayList<Transition>(transitions);
    }

    /** The state with the code, or null. */
    public State getState(String code)
    {
        for (State state : states)
        {
            if (state.getCode() != null && state.getCode().equals(code))
            {
                return state;
            }
        }
        return null;
    }

    /** The transition from one state to another (enabled or not), or null if there is none. */
    public Transition getTransition(String from, String to)
    {
        for (Transition transition : transitions)
        {
            if (transition.getBeginState() != null && transition.getBeginState().equals(from)
                    && transition.getEndState() != null && transition.getEndState().equals(to))
            {
                return transition;
            }
        }
        return null;
    }
}
