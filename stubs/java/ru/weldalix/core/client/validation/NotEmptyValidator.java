// Stand-in for the platform: a text field must not be empty or blank.
package ru.weldalix.core.client.validation;

import javax.inject.Inject;

import ru.weldalix.core.client.common.CommonMessages;

public class NotEmptyValidator implements Validator<String>
{
    private final CommonMessages messages;

    @Inject
    public NotEmptyValidator(CommonMessages messages)
    {
        this.messages = messages;
    }

    @Override
    public String validate(String value)
    {
        return value == null || value.trim().isEmpty() ? messages.mustNotBeEmpty() : null;
    }
}
