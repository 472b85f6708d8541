// Stand-in for the platform: creates form dialogs.
package ru.weldalix.core.client.forms;

import ru.weldalix.core.client.CoreGinjector;

public class FormDisplayFactoryImpl implements CoreGinjector.FormDisplayFactory
{
    @Override
    public FormDisplay create(String styleName, String caption)
    {
        return new FormDisplayImpl(styleName, caption);
    }
}
