/*
 * Identifies the page of one mobile object card by its UUID. The tokenizer maps the UUID to and
 * from the history token that follows the mobileObjectCard prefix. Two places are equal when their
 * UUIDs are equal, including when both are null.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.gwt.place.shared.Place;
import com.google.gwt.place.shared.PlaceTokenizer;
import com.google.gwt.place.shared.Prefix;

import ru.weldalix.core.shared.utils.ObjectUtils;

public class MobileObjectCardPlace extends Place
{
    public static final String PLACE_PREFIX = "mobileObjectCard";
    
    @Prefix(PLACE_PREFIX)
    public static class Tokenizer implements PlaceTokenizer<MobileObjectCardPlace>
    {
        @Override
        public MobileObjectCardPlace getPlace(String token)
        {
            // The whole token is taken as the UUID without any checking.
            return new MobileObjectCardPlace(token);
        }

        @Override
        public String getToken(MobileObjectCardPlace place)
        {
            // A null place gives an empty token. Otherwise the token is the UUID, which is still
            // null for a place built with the no-argument constructor.
            return place == null ? "" : place.getUuid();
        }
    }
    
    /**
     * The UUID stays null only when the no-argument constructor is used; equals and hashCode both
     * handle that case.
     */
    private String uuid = null;
    
    public MobileObjectCardPlace()
    {
    }
    
    public MobileObjectCardPlace(String uuid)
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
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        return ObjectUtils.equals(uuid, ((MobileObjectCardPlace)obj).uuid); 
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
        return new StringBuilder("MibileList [").append(uuid).append("]").toString();
    }
}
