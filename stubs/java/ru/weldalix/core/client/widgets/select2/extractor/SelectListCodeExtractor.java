// Stand-in for the platform: gives the code of an item of a select list.
package ru.weldalix.core.client.widgets.select2.extractor;

public interface SelectListCodeExtractor<T>
{
    String apply(T input);
}
