// Stand-in for the platform: checks the value of a form field.
package ru.weldalix.core.client.validation;

public interface Validator<T>
{
    /**
     * @return the error text, or null when the value is valid
     */
    String validate(T value);
}
