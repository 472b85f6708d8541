/*
 * Holds the answer to GetAllTransitionsAction: a list of transitions and a string-to-string map of
 * state titles. Both are the same references passed to the constructor. The no-argument
 * constructor leaves them null, and with no setters the values are otherwise fixed at
 * construction.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import java.util.ArrayList;
import java.util.HashMap;

import net.customware.gwt.dispatch.shared.Result;

import ru.weldalix.metainfo.shared.spi.store.Transition;

/**
 * Ответ на {@link GetAllTransitionsAction}
 */
public class GetAllTransitionsResponse implements Result
{
    private ArrayList<Transition> transitions;
    private HashMap<String, String> stateTitles;//код переменной на русском

    public GetAllTransitionsResponse()
    {
    }

    public GetAllTransitionsResponse(ArrayList<Transition> transitions, HashMap<String, String> stateTitles)
    {
        this.transitions = transitions;
        this.stateTitles = stateTitles;
    }

    /**
     * См. {@link #stateTitles}
     */
    public HashMap<String, String> getStateTitles()
    {
        return this.stateTitles;
    }

    /**
     * См. {@link #transitions}
     */
    public ArrayList<Transition> getTransitions()
    {
        return this.transitions;
    }
}
