// Stand-in for the platform: builds the inner parts of a content block in a context.
package ru.weldalix.core.client.content.factory;

public interface ContentFactory<C>
{
}
