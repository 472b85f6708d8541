// Stand-in for the platform: validates the fields of one form.
package ru.weldalix.core.client.validation;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.core.client.widgets.HasProperties.Property;

/**
 * Fields removed from the form (detached) or disabled are skipped; each checked field shows its
 * error text.
 */
public class Processor
{
    private static class Check<T>
    {
        private final Property<T> property;
        private final Validator<? super T> validator;

        Check(Property<T> property, Validator<? super T> validator)
        {
            this.property = property;
            this.validator = validator;
        }

        boolean run()
        {
            if (!property.asWidget().isAttached() || !property.isEnabled())
            {
                property.setErrorMessage(null);
                return true;
            }
            String error = validator.validate(property.getValue());
            property.setErrorMessage(error);
            return error == null;
        }
    }

    private final List<Check<?>> checks = new ArrayList<Check<?>>();

    public void unvalidate(Property<?> property)
    {
        for (int i = checks.size() - 1; i >= 0; i--)
        {
            if (checks.get(i).property == property)
            {
                checks.remove(i);
            }
        }
        if (property != null)
        {
            property.setErrorMessage(null);
        }
    }

    /**
     * @return true when every attached field is valid
     */
    public boolean validate()
    {
        boolean valid = true;
        for (Check<?> check : checks)
        {
            valid &= check.run();
        }
        return valid;
    }

    public <T> void validate(Property<T> property, Validator<? super T> validator)
    {
        checks.add(new Check<T>(property, validator));
    }
}
