// Stand-in for the platform: a metainfo element that can be switched off.
package ru.weldalix.metainfo.shared.elements;

import com.google.common.base.Predicate;

public interface HasEnabled
{
    /** True for an enabled element; false for null. */
    Predicate<HasEnabled> ENABLED_PREDICATE = new Predicate<HasEnabled>()
    {
        @Override
        public boolean apply(HasEnabled input)
        {
            return input != null && input.isEnabled();
        }
    };

    boolean isEnabled();
}
