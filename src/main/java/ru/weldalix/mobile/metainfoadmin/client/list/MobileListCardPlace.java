/*
 * Identifies the page of one mobile list in browser history by the list's UUID. The tokenizer,
 * registered under the "mobileList" prefix, turns the part of the token after the prefix into a
 * place and back. Equality and hashing use only the UUID, so two places for the same list are
 * equal.
 */
package ru.weldalix.mobile.metainfoadmin.client.list;

import com.google.gwt.place.shared.Place;
import com.google.gwt.place.shared.PlaceTokenizer;
import com.google.gwt.place.shared.Prefix;

import ru.weldalix.core.shared.utils.ObjectUtils;

public class MobileListCardPlace extends Place
{
    public static final String PLACE_PREFIX = "mobileList";

    @Prefix(PLACE_PREFIX)
    public static class Tokenizer implements PlaceTokenizer<MobileListCardPlace>
    {
        @Override
        public MobileListCardPlace getPlace(String token)
        {
            // The whole token is used as the UUID, with no checks; an empty token gives a place
            // whose UUID is empty.
            return new MobileListCardPlace(token);
        }

        @Override
        public String getToken(MobileListCardPlace place)
        {
            // A null place becomes an empty token.
            return place == null ? "" : place.getUuid();
        }
    }

    /**
     * Stays null when the no-argument constructor is used; equals and hashCode go through
     * ObjectUtils for that case.
     */
    private String uuid = null;

    public MobileListCardPlace()
    {
    }

    public MobileListCardPlace(String uuid)
    {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // The class check makes a subclass instance with the same UUID unequal.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        return ObjectUtils.equals(uuid, ((MobileListCardPlace)obj).uuid);
    }

    public String getUuid()
    {
        return uuid;
    }

    @Override
    public int hashCode()
    {
        return ObjectUtils.hashCode(uuid);
    }

    @Override
    public String toString()
    {
        return new StringBuilder("MibileList [").append(uuid)
                .append("]")
                .toString();
    }

}
