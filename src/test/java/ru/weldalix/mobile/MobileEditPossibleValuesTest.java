package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The mobile app gets the values an object's attributes may take: the objects a link may
 * point to, and the states the card's transitions lead to from the current one.
 */
class MobileEditPossibleValuesTest
{
    @Test
    void linkCandidatesAndReachableStates() throws Exception
    {
        MobileApi.store(MobileApi.serviceCallCard());

        JsonObject values = MobileApi.json(MobileApi.get(MobileApi.login("ivanov", "ivanov123"),
                "/objects/edit/get-possible-values?uuid=serviceCall$102&code=clientEmployee&code=state"))
                .getAsJsonObject();

        List<String> employees = MobileApi.uuids(values.get("clientEmployee"));
        assertTrue(employees.containsAll(Arrays.asList("employee$1", "employee$2", "employee$3", "employee$4")),
                employees.toString());
        List<String> states = new ArrayList<>();
        for (JsonElement state : values.get("state").getAsJsonArray())
        {
            states.add(state.getAsJsonObject().get("code").getAsString());
        }
        // registered -> resolved is on the card but disabled in the workflow, -> closed is not on the card
        assertEquals(Arrays.asList("inprogress"), states);
    }
}
