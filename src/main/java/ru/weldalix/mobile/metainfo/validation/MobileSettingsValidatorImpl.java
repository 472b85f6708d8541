/*
 * Checks that each mobile list and object card in the settings targets exactly one of a class or a
 * non-empty set of cases. Anything else throws FxException.
 */
package ru.weldalix.mobile.metainfo.validation;

import java.util.Collection;
import java.util.Iterator;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;

@Component
public class MobileSettingsValidatorImpl implements MobileSettingsValidator
{

    @Override
    public void validate(MobileSettings settings)
    {
        // Lists and cards are checked as one collection. The first offending item throws, so at
        // most one error is reported per call.
        Collection<? extends MobileContent> contents = CollectionUtils.union(settings.getLists(), settings.getObjectCards());
        for (MobileContent mobileContent : contents)
        {
            // For example, a card with no class and no cases fails here.
            if (mobileContent.getClazz() == null && mobileContent.getCases().isEmpty())
            {
                throw new FxException("Class or cases must be declared");
            }
            if (mobileContent.getClazz() != null && !mobileContent.getCases().isEmpty())
            {
                throw new FxException("Class and cases should not both be declared");
            }
        }
    }
}
