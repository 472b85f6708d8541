// Stand-in for the platform: a field must have a value.
package ru.weldalix.core.client.validation;

import javax.inject.Inject;

import ru.weldalix.core.client.common.CommonMessages;

public class NotNullValidator<T> implements Validator<T>
{
    private final CommonMessages messages;

    @Inject
    public NotNullValidator(CommonMessages messages)
    {
        this.messages = messages;
    }

    @Override
    public String validate(T value)
    {
        return value == null ? messages.mustNotBeEmpty() : null;
    }
}
