// Stand-in for the platform: a form dialog holding one content widget.
package ru.weldalix.core.client.forms;

import com.google.gwt.user.client.ui.IsWidget;

public class FormDisplayImpl extends OkCancelDialog implements FormDisplay
{
    public FormDisplayImpl(String styleName, String caption)
    {
        getDialog().addStyleName(styleName);
        setCaptionText(caption);
    }

    @Override
    public void setContent(IsWidget content)
    {
        getContent().clear();
        getContent().add(content);
    }
}
