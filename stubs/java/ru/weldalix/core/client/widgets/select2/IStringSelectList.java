// Stand-in for the platform: a select list whose items are added with a title and a value.
package ru.weldalix.core.client.widgets.select2;

public interface IStringSelectList<T>
{
    void addItem(String title, T value);

    void clear();
}
