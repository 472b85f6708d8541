// Stand-in for the platform: the locale of the current request and session.
package ru.weldalix.core.server;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.context.i18n.LocaleContextHolder;

public final class LocaleUtils
{
    /** Session attribute holding the user's locale. */
    public static final String LOCALE_ATTRIBUTE = LocaleUtils.class.getName() + ".LOCALE";

    private LocaleUtils()
    {
    }

    /** Takes the request's locale (Accept-Language) as the thread's locale. */
    public static void setLocale(HttpServletRequest request)
    {
        Locale locale = request.getLocale();
        LocaleContextHolder.setLocale(locale == null ? Locale.getDefault() : locale);
    }

    /** Keeps the thread's locale in the session, or restores it from there when already kept. */
    public static void initLocale(HttpSession session)
    {
        Object kept = session.getAttribute(LOCALE_ATTRIBUTE);
        if (kept instanceof Locale)
        {
            LocaleContextHolder.setLocale((Locale)kept);
        }
        else
        {
            session.setAttribute(LOCALE_ATTRIBUTE, LocaleContextHolder.getLocale());
        }
    }
}
