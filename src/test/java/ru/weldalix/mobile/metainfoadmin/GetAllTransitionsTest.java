/*
 * Checks which transitions GetAllTransitionsAction returns in three cases: for the serviceCall
 * class alone, for the same class limited to two of its cases, and for a class with one case that
 * yields none. Each request goes through AdminFixture.execute. The transitions are compared as
 * printed text, and state titles are looked up by state code in the response's map.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.INCIDENT;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.REQUEST;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.execute;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.mobile.metainfoadmin.shared.GetAllTransitionsAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetAllTransitionsResponse;

/**
 * The transitions an object card may offer: the enabled transitions of a class, or those all its
 * chosen cases have.
 */
class GetAllTransitionsTest
{
    /**
     * The expected transitions in the order the response prints them. Both the class query and the
     * two-case query must give exactly this text, so any change in order or content fails both.
     */
    private static final String ENABLED = "[registered->inprogress, registered->closed, inprogress->resolved, "
            + "resolved->inprogress, resolved->closed]";

    @Test
    void enabledTransitionsOfClassAndOfCases() throws Exception
    {
        GetAllTransitionsResponse ofClass = execute(new GetAllTransitionsAction(SERVICE_CALL, new ArrayList<>()));
        assertEquals(ENABLED, ofClass.getTransitions().toString());
        assertEquals("Registered", ofClass.getStateTitles().get("registered"));

        // Choosing INCIDENT and REQUEST gives the same five transitions as the class alone, so
        // each of them is one that both cases have.
        GetAllTransitionsResponse ofCases = execute(new GetAllTransitionsAction(SERVICE_CALL,
                new ArrayList<>(Arrays.asList(INCIDENT, REQUEST))));
        assertEquals(ENABLED, ofCases.getTransitions().toString());
        assertEquals("Closed", ofCases.getStateTitles().get("closed"));

        // A class whose case yields no transitions must give an empty list rather than an error.
        GetAllTransitionsResponse withoutWorkflow = execute(new GetAllTransitionsAction(
                ClassFqn.parse("hostOpsPlain"), new ArrayList<>(Arrays.asList(ClassFqn.parse("hostOpsPlain$one")))));
        assertTrue(withoutWorkflow.getTransitions().isEmpty());
    }
}
