// Stand-in for the platform: gives the title of an item of a select list.
package ru.weldalix.core.client.widgets.select2.extractor;

public interface SelectListTitleExtractor<T>
{
    String apply(T input);
}
