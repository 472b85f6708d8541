// Stand-in for the platform: the context of a block on an admin card page.
package ru.weldalix.metainfoadmin.client.dynadmin;

import ru.weldalix.core.client.content.Context;

public interface UIContext extends Context
{
}
