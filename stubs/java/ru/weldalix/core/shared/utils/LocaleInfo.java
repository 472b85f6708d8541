// Stand-in for the platform: the language of the current user (one language per installation).
package ru.weldalix.core.shared.utils;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Bean (found by the Spring scan through @Named) that answers the installation's language,
 * "ru".
 */
@Named
@Singleton
public class LocaleInfo implements ILocaleInfo
{
    public static final String DEFAULT_LANG = "ru";

    private String currentLang = DEFAULT_LANG;

    @Override
    public String getCurrentLang()
    {
        return currentLang;
    }
}
