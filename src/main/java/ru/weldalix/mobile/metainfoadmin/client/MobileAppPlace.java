/*
 * Place for the mobile application settings page. Its token is the prefix "mobileApp" with an
 * empty body, and the tokenizer always returns the shared INSTANCE. Equality and hashing depend
 * only on the class, so every MobileAppPlace is interchangeable.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.place.shared.PlaceTokenizer;
import com.google.gwt.place.shared.Prefix;

import ru.weldalix.core.client.activity.AbstractTreePlace;
import ru.weldalix.core.shared.utils.ObjectUtils;

/**
 * Класс, который отвечает за место для мобильного приложения
 */
public class MobileAppPlace extends AbstractTreePlace
{

    @Prefix(PLACE_PREFIX)
    public static class Tokenizer implements PlaceTokenizer<MobileAppPlace>
    {

        @Override
        public MobileAppPlace getPlace(String token)
        {
            // Any token maps to the shared instance, because the place carries no data.
            return INSTANCE;
        }

        @Override
        public String getToken(MobileAppPlace place)
        {
            // The place has no state, so the token body is empty.
            return "";
        }

    }

    public static final MobileAppPlace INSTANCE = new MobileAppPlace();

    private static final long serialVersionUID = -7754384775495670404L;

    public static final String PLACE_PREFIX = "mobileApp";

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        // Equality is by exact runtime class, so a subclass instance is never equal to this place.
        return getClass().equals(obj.getClass());
    }

    @Override
    public String getTreeCode()
    {
        return PLACE_PREFIX;
    }

    @Override
    public int hashCode()
    {
        // The hash comes from the constant prefix, so it matches the class-only equality.
        return ObjectUtils.hashCode(PLACE_PREFIX);
    }

}
