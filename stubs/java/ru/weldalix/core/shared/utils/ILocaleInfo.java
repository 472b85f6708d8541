// Stand-in for the platform: the language of the current user.
package ru.weldalix.core.shared.utils;

public interface ILocaleInfo
{
    String getCurrentLang();
}
