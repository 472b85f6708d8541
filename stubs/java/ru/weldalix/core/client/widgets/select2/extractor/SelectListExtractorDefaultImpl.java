// Stand-in for the platform: uses the item's string form as its code and title.
package ru.weldalix.core.client.widgets.select2.extractor;

public class SelectListExtractorDefaultImpl<T> implements SelectListCodeExtractor<T>, SelectListTitleExtractor<T>
{
    @Override
    public String apply(T input)
    {
        return input == null ? "" : input.toString();
    }
}
