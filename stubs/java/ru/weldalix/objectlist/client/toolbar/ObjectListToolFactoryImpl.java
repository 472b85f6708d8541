// Stand-in for the platform: builds the toolbar parts of an object list content.
package ru.weldalix.objectlist.client.toolbar;

import ru.weldalix.core.client.content.factory.ContentFactory;

public class ObjectListToolFactoryImpl<C> implements ContentFactory<C>
{
}
