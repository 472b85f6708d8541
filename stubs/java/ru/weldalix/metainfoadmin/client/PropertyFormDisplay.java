// Stand-in for the platform: a dialog form made of properties.
package ru.weldalix.metainfoadmin.client;

import ru.weldalix.core.client.forms.OkCancelDisplay;
import ru.weldalix.core.client.widgets.HasProperties;

public interface PropertyFormDisplay extends OkCancelDisplay, HasProperties
{
}
